/*
 * Receives the outcome of a request: code, message and parsed data, or code and message.
 */
package com.dalnelia.goshort.http.callback;

/**
 * 网络请求结果回调
 */
public interface Callback<T> {
    void onSuccess(int code, String msg, T data);

    void onFailure(int code, String msg);
}
