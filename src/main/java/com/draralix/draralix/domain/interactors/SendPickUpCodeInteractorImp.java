/*
 * Sends a pick-up code for an offer through the web API as the stored user and reports the outcome
 * through the callback.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SendPickUpCodeInteractorImp implements SendPickUpCodeInteractor {
    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    SendPickUpCodeInteractorImp( WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }


    @Override
    public void execute(String code, String id_offer, final SendPickUpCodeInteractorCallback callback) {
        // The API takes the offer id before the code, the reverse of execute's order; user id and
        // token are read fresh on each call.
        webServices.ApiInterface().sendPickUpCode(userManagement.getUserId(), userManagement.getToken(), id_offer, code, new Callback<BaseResult<Boolean>>() {
            @Override
            public void success(BaseResult<Boolean> booleanBaseResult, Response response) {

                // Only the exact status "true" counts as success; null or any other value passes
                // the server's error text on.
                if ("true".equals(booleanBaseResult.getStatus())) {
                    callback.onSendPickUpCodeOk();
                } else{
                    callback.onSendPickUpCodeError(booleanBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures become ERROR_CONNECTION and every other kind becomes
                // ERROR_OFFER_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onSendPickUpCodeError(ERROR_CONNECTION);
                } else {
                    callback.onSendPickUpCodeError(ERROR_OFFER_GENERIC);
                }
            }
        });
    }

    @Override
    public void run() {

    }
}
