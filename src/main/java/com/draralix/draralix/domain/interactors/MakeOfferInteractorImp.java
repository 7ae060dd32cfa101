/*
 * Places an offer through the web API for the stored user and turns the asynchronous reply into
 * exactly one callback call, either onOfferOK or onOfferError.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.MakeOfferResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MakeOfferInteractorImp implements MakeOfferInteractor {
    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    MakeOfferInteractorImp( WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }


    @Override
    public void execute(String payment_account_id, String id_product, Double quantity, final MakeOfferInteractorCallback callback) {
        // User id and token are read when execute runs, not at construction; the API takes
        // quantity before the product id, the reverse of execute's parameter order.
        webServices.ApiInterface().makeOffer(userManagement.getUserId(), userManagement.getToken(), payment_account_id, quantity, id_product, new Callback<BaseResult<MakeOfferResult>>() {
            @Override
            public void success(BaseResult<MakeOfferResult> stringBaseResult, Response response) {
                // A null status or anything other than the exact string "true" takes the error
                // branch and passes the server's error text on.
                if ("true".equals(stringBaseResult.getStatus())) {
                    callback.onOfferOK();
                } else{
                    callback.onOfferError(stringBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Every transport failure, whatever its kind, is reported as ERROR_CONNECTION.
                callback.onOfferError("ERROR_CONNECTION");
            }
        });
    }

    @Override
    public void run() {

    }
}
