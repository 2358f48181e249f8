/*
 * Wraps one backend answer with its typed payload; callers check isDataSuccess before getData,
 * since failed answers, such as LoginViewModel's code -1 fallback, carry null data.
 */
package com.eldarix.earth.net.data;

/**
 * The backend's answer: code 200 is success; otherwise message says why.
 */
public class DataResponse<T> {
    private int code;
    private String message;
    private T data;

    public DataResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isDataSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
