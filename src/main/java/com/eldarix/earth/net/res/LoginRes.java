package com.eldarix.earth.net.res;

/**
 * The user's login info, kept as JSON under "logininfo". endDate is in epoch milliseconds.
 */
public class LoginRes {
    private String token;
    private String appid;
    private int isPay;
    private int isBrandFree;
    private int type;
    private long endDate;

    public String getToken() {
        return token;
    }

    public String getAppid() {
        return appid;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsBrandFree() {
        return isBrandFree;
    }

    public int getType() {
        return type;
    }

    public long getEndDate() {
        return endDate;
    }
}
