/*
 * Sends the account requests through request and posts each answer to its own LiveData: login to
 * userLiveData, removal to loginLiveData, products to productLiveData and orders to orderLiveData.
 * Request bodies are key=value strings joined by ampersands, with each text value escaped by
 * Uri.encode.
 */
package com.eldarix.earth.ui.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.eldarix.earth.APPConfig;
import com.eldarix.earth.base.BaseViewModel;
import com.eldarix.earth.net.data.DataResponse;
import com.eldarix.earth.net.res.AesRes;
import com.eldarix.earth.net.res.LoginRes;
import com.eldarix.earth.net.res.ProductRes;

/**
 * The account's calls: login, account removal, the product list and the order.
 */
public class LoginViewModel extends BaseViewModel {
    public MutableLiveData<DataResponse<AesRes>> loginLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<LoginRes>> userLiveData = new MutableLiveData<>();
    public MutableLiveData<ProductRes> productLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<LoginRes>> orderLiveData = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String phone, String password) {
        // Escaping keeps separators in the input from splitting fields, e.g. password a&b=c is
        // sent as a%26b%3Dc.
        request("login", "phone=" + Uri.encode(phone) + "&password=" + Uri.encode(password),
                new TypeToken<DataResponse<LoginRes>>() {}.getType(), userLiveData, failed());
    }

    public void destroyUser() {
        request("destroy", "token=" + Uri.encode(APPConfig.getToken()),
                new TypeToken<DataResponse<AesRes>>() {}.getType(), loginLiveData, failed());
    }

    public void getProducts() {
        // Products pass null where the other calls pass failed(), and ProductRes is read directly
        // rather than wrapped in DataResponse.
        request("products", null, ProductRes.class, productLiveData, null);
    }

    public void order(int productId) {
        request("order", "token=" + Uri.encode(APPConfig.getToken()) + "&productId=" + productId,
                new TypeToken<DataResponse<LoginRes>>() {}.getType(), orderLiveData, failed());
    }

    /**
     * Code -1 is never 200, so observers take the failure branch and toast this message.
     */
    private static <T> DataResponse<T> failed() {
        return new DataResponse<>(-1, "网络异常，请稍后重试", null);
    }
}
