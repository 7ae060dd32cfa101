/*
 * Retrofit callback wrapper that hands each success, with its BaseResult subtype and raw response,
 * and each failure straight to the wrapped callback.
 */
package com.draralix.draralix.domain.api;

import com.draralix.draralix.model.api_model.BaseResult;

import java.lang.reflect.Method;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RetryCallback<T extends BaseResult> implements Callback<T> {
    private final WebServices webServices;
    /**
     * Receives every outcome; it is not null-checked, so a null callback fails on the first
     * result.
     */
    private Callback<T> callback;

    public RetryCallback(Method method, WebServices webServices, final Callback<T> callback) {
        this.webServices = webServices;
        this.callback = callback;
    }

    @Override
    public void success(T basResult, Response response) {
        callback.success(basResult, response);
    }

    @Override
    public void failure(RetrofitError error) {
        callback.failure(error);
    }
}
