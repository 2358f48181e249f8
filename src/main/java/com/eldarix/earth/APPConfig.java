/*
 * Static getters over values stored through SPUtils. isToll, isBandfree, isVip and getWXpayId each
 * read the "logininfo" JSON string and parse it into a LoginRes with Gson on every call, so they
 * follow whatever was last saved. When nothing is stored they return false or an empty string.
 * clear resets only the username, password and protocol flag.
 */
package com.eldarix.earth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldarix.earth.net.res.LoginRes;
import com.eldarix.earth.utils.LogUtils;
import com.eldarix.earth.utils.SPUtils;

public class APPConfig {

    public static boolean isToll(){
        String json= (String) SPUtils.getParam("logininfo","");
        if(TextUtils.isEmpty(json)){
            return false;
        }
        LoginRes loginRes=new Gson().fromJson(json, LoginRes.class);
        // True only when the stored pay flag is exactly 1; any other value gives false.
        return loginRes.getIsPay()==1;
    }
    public static boolean isBandfree(){
        String json= (String) SPUtils.getParam("logininfo","");
        if(TextUtils.isEmpty(json)){
            return false;
        }
        LoginRes loginRes=new Gson().fromJson(json, LoginRes.class);
        // Note the inverse test: a stored value of 0 gives true, any other value gives false.
        return loginRes.getIsBrandFree()==0;
    }
   public static boolean isShowVerification(){
      return (boolean) SPUtils.getParam("isShowVerification",false);
   }
    public static String getWXpayId(){
        String json= (String) SPUtils.getParam("logininfo","");
        if(TextUtils.isEmpty(json)){
            return "";
        }
        LoginRes loginRes=new Gson().fromJson(json, LoginRes.class);
        // Gson yields null for a JSON null literal, so that case also falls back to an empty id.
        if(loginRes!=null){
            return loginRes.getAppid();
        }
        return "";
    }
    public static boolean isVip(){
        String json= (String) SPUtils.getParam("logininfo","");
        if(TextUtils.isEmpty(json)){
            return false;
        }
        LoginRes loginRes=new Gson().fromJson(json, LoginRes.class);
        LogUtils.d("userInfo="+json);
        // A type of 0 gives false whatever end date is stored.
        if(loginRes.getType()==0){
            return false;
        }

        // The end date is compared with epoch milliseconds: with an end date of 2000 and a current
        // time of 1500 the result is true, and at 2000 or later it is false.
        if(System.currentTimeMillis()<loginRes.getEndDate()){
            return true;
        }
        return false;
    }
    public static String getUserName(){
        return (String) SPUtils.getParam("username","");
    }
    public static String getUserPassword(){
        return (String) SPUtils.getParam("userpassword","");
    }
    public static boolean isReadProtocol(){
 return (boolean) SPUtils.getParam("readprotocol",false);
    }
    public static boolean isReadFirstDialog(){
        return (boolean) SPUtils.getParam("first_help",false);
    }
    public static String getToken(){
        return (String) SPUtils.getParam("token","");
    }
    /**
     * logininfo and token are left as stored, so isVip, isToll, isBandfree and getToken give the
     * same results after this call.
     */
    public static void clear(){
        SPUtils.setParam("username","");
        SPUtils.setParam("userpassword","");
        SPUtils.setParam("readprotocol",false);
}
}
