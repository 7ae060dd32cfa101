/*
 * Registers a new account by passing the sign-up fields and invite code to the injected
 * WebServices register call. It turns the asynchronous result into one call on the
 * CreateUserInteractorCallback.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateUserInteractorImp implements CreateUserInteractor {

    WebServices webServices;

    @Inject
    CreateUserInteractorImp(WebServices WebServices) {
        this.webServices = WebServices;
    }

    @Override
    public void run() {

    }

    public void execute(String firstName, String lastName, String emailAddress, String password, String inviteCode, final CreateUserInteractorCallback callback) {
        webServices.ApiInterface().register(firstName, lastName, emailAddress, password, inviteCode,
                new Callback<BaseResult<String>>() {
                    @Override
                    public void success(BaseResult<String> booleanBaseResult, Response response) {
                        // Only the status string is checked and the String payload is ignored. Any
                        // status other than "true" sends on the server's error text, which may be
                        // null.
                        if ("true".equals(booleanBaseResult.getStatus()))
                            callback.onCreateUserOK();
                        else
                            callback.onCreateUserError(booleanBaseResult.getError());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A transport failure maps to ERROR_CONNECTION. Every other RetrofitError
                        // kind, HTTP errors included, maps to ERROR_REGISTER_GENERIC.
                        if(error.getKind() == RetrofitError.Kind.NETWORK)
                            callback.onCreateUserError(CreateUserInteractor.ERROR_CONNECTION);
                        else
                            callback.onCreateUserError(CreateUserInteractor.ERROR_REGISTER_GENERIC);
                    }
                });
    }
}
