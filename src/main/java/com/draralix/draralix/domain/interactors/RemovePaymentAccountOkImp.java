/*
 * Removes a payment account for the stored user through the web API and maps the reply, or a
 * failed request, onto the callback.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RemovePaymentAccountOkImp implements RemovePaymentAccountInteractor {
    WebServices webServices;
    UserManagement userManagement;

    @Inject
    RemovePaymentAccountOkImp(WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }


    @Override
    public void execute(final String id_payment_account, final RemovePaymentAccountCallbak callback) {
        // id_payment_account is final so the success handler can hand the same id back, telling
        // the caller which account was removed.
        webServices.ApiInterface().removePaymentAccount(userManagement.getUserId(), userManagement.getToken(), id_payment_account, new Callback<BaseResult<Boolean>>() {
            @Override
            public void success(BaseResult<Boolean> booleanBaseResult, Response response) {
                // Anything but the exact status "true", null included, reports the server's error
                // text instead.
                if ("true".equals(booleanBaseResult.getStatus())) {
                    callback.onRemovePaymentAccountOk(id_payment_account);
                } else {
                    callback.onRemovePaymentAccountError(booleanBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A NETWORK failure becomes ERROR_CONNECTION, while HTTP, conversion and
                // unexpected failures all become ERROR_REMOVE_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onRemovePaymentAccountError(ERROR_CONNECTION);
                } else {
                    callback.onRemovePaymentAccountError(ERROR_REMOVE_GENERIC);
                }
            }
        });
    }

    @Override
    public void run() {

    }
}
