/*
 * Submits a counteroffer for the stored user, sending the user id, token, offer id and amount to
 * the web API, and reports the result to the callback. The response body holds a Boolean result,
 * but only the status string decides success.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MakeCounterOfferInteractorImp implements MakeCounterOfferInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    MakeCounterOfferInteractorImp(WebServices webServices, UserManagement userManagement){
        this.webServices = webServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {
    }

    @Override
    public void execute(String offerId, Double counterOfferAmount, final MakeCounterOfferInteractorCallback callback) {
        //asyncronous usage
        webServices.ApiInterface().makeCounteroffer(userManagement.getUserId(), userManagement.getToken(), offerId, counterOfferAmount,
                new Callback<BaseResult<Boolean>>() {

            @Override
            public void success(BaseResult<Boolean> stringBaseResult, Response response) {
                // A null status or any value other than the text "true" forwards the server's
                // error message.
                if ("true".equals(stringBaseResult.getStatus())) {
                    callback.onCounterofferOK();
                } else {
                    callback.onCounterofferError(stringBaseResult.getError());
                }
            }

            // All failure kinds, HTTP errors included, collapse to ERROR_CONNECTION, so
            // ERROR_COUNTEROFFER_GENERIC is never produced here.
            @Override
            public void failure(RetrofitError error) {
                //TODO parse better the errors
                callback.onCounterofferError(ERROR_CONNECTION);
            }
        });


    }
}
