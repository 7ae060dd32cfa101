/*
 * Registers a payment account for the logged-in user in one asynchronous Retrofit call. It
 * forwards the caller's type, personal details, address, venmo_cell and braintree bank fields,
 * preceded by the user id and token from UserManagement. The outcome reaches the callback as
 * either onAddPaymentAccountOk or onAddPaymentAccountError with a string.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreatePaymentAccountInteractorImp implements CreatePaymentAccountInteractor {

    WebServices webServices;
    UserManagement userManagement;

    @Inject
    CreatePaymentAccountInteractorImp(WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    @Override
    public void execute(String type, String firstName, String lastName, String email, String phone, String birth_date, String address_street, String address_city,
                        String address_state, String address_zip, String venmo_cell, String braintree_bank_account_number,
                        String braintree_bank_routing_number, final CreatePaymentAccountInteractorCallback callback) {

        // Arguments are positional, so their order here has to follow the addPaymentAccount
        // parameter list; swapping two strings still compiles but sends each value in the other's
        // place.
        webServices.ApiInterface().addPaymentAccount(
                userManagement.getUserId(),
                userManagement.getToken(),
                type,
                firstName,
                lastName,
                email,
                phone,
                birth_date,
                address_street,
                address_city,
                address_state,
                address_zip,
                venmo_cell,
                braintree_bank_account_number,
                braintree_bank_routing_number,
                new Callback<BaseResult<JSONObject>>() {
                    @Override
                    public void success(BaseResult<JSONObject> stringBaseResult, Response response) {
                        // Only the exact status string "true" counts as success; null or any other
                        // value forwards the server's error text.
                        if ("true".equals(stringBaseResult.getStatus())) {
                            callback.onAddPaymentAccountOk();
                        } else {
                            callback.onAddPaymentAccountError(stringBaseResult.getError());
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        // Example: no connectivity gives kind NETWORK and ERROR_CONNECTION, while
                        // an HTTP error status, a body that cannot be converted or an unexpected
                        // error all give ERROR_CREATE_GENERIC.
                        if (error.getKind() == RetrofitError.Kind.NETWORK)
                            callback.onAddPaymentAccountError("ERROR_CONNECTION");
                        else
                            callback.onAddPaymentAccountError("ERROR_CREATE_GENERIC");
                    }


                });

    }


}
