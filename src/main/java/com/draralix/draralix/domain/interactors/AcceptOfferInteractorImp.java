/*
 * Accepts an offer by sending the stored user id and token with the offer id through an
 * asynchronous Retrofit call. A body whose status string equals "true" gives onAcceptOfferOK with
 * the same offer id, and any other status forwards the server's error text. A failed call is
 * reported as success or as ERROR_CONNECTION, depending on the error's kind and reason.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AcceptOfferInteractorImp implements AcceptOfferInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    AcceptOfferInteractorImp(WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    @Override
    public void execute(final String offerId, final AcceptOfferInteractorCallback callback) {

        webServices.ApiInterface().acceptOffer(
                userManagement.getUserId(), userManagement.getToken(), offerId, new Callback<BaseResult<Boolean>>() {
                    @Override
                    public void success(BaseResult<Boolean> stringBaseResult, Response response) {
                        if ("true".equals(stringBaseResult.getStatus())) {
                            // The final offerId parameter is captured by the anonymous callback
                            // and passed back unchanged.
                            callback.onAcceptOfferOK(offerId);
                        } else {
                            callback.onAcceptOfferError(stringBaseResult.getError());
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {

                        // An unparseable body with an "OK" reason still counts as accepted
                        if(error.getKind()!=null && error.getKind() == RetrofitError.Kind.CONVERSION &&
                                error.getResponse()!=null && error.getResponse().getReason()!=null && error.getResponse().getReason().equals("OK"))
                            callback.onAcceptOfferOK(offerId);
                        else
                            callback.onAcceptOfferError(ERROR_CONNECTION);
                    }


                });

    }


}
