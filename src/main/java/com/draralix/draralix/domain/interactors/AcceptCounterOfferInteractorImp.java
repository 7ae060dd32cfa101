/*
 * Accepts a counteroffer through one asynchronous Retrofit call and turns its result into the
 * callback pair. Success needs the body's status string to be exactly "true"; otherwise the
 * server's error text is passed on, and ERROR_CONNECTION is reported for every transport or
 * parsing failure.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends the user id and session token from UserManagement, then the caller's offer id.
 */
public class AcceptCounterOfferInteractorImp implements AcceptCounterOfferInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    AcceptCounterOfferInteractorImp(WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    @Override
    public void execute(final String offerId, final AcceptCounterOfferInteractorCallback callback) {

        webServices.ApiInterface().acceptCounteroffer(
                userManagement.getUserId(),userManagement.getToken(), offerId, new Callback<BaseResult<Boolean>>() {
                    @Override
                    public void success(BaseResult<Boolean> stringBaseResult, Response response) {
                        // The constant is on the left, so a null status goes to the error branch
                        // instead of throwing, and the server's error text is forwarded unchanged.
                        if ("true".equals(stringBaseResult.getStatus())) {
                            callback.onAcceptCounterOfferOK();
                        } else {
                            callback.onAcceptCounterOfferError(stringBaseResult.getError());
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        // The error kind is not inspected, so HTTP and conversion errors are
                        // reported the same way as network ones.
                        callback.onAcceptCounterOfferError(ERROR_CONNECTION);
                    }


                });

    }


}
