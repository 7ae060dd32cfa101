/*
 * Fetches a user profile by id and reports it through GetUserInteractorCallback. execute sends the
 * given id to getProfile with no token, so only WebServices is injected. A status of "true" passes
 * the User from getResult, and any other status passes the server's error text. A network failure
 * becomes ERROR_CONNECTION and any other failure becomes ERROR_USER_GENERIC. run does nothing.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.model.User;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetProfileInteractorImp implements GetProfileInteractor {


    WebServices webServices;

    @Inject
    public GetProfileInteractorImp(WebServices webServices) {
        this.webServices = webServices;
    }


    @Override
    public void run() {

    }

    @Override
    public void execute(String id_profile, final GetUserInteractorCallback callback) {

        webServices.ApiInterface().getProfile(id_profile, new Callback<BaseResult<User>>() {

            @Override
            public void success(BaseResult<User> userBaseResult, Response response) {

                // Only the exact string "true" counts as success. A null or different status takes
                // the error branch.
                if ("true".equals(userBaseResult.getStatus())) {
                    callback.onGetUser(userBaseResult.getResult());
                } else {
                    callback.onGetUserError(userBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // HTTP, conversion and unexpected failures all map to ERROR_USER_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onGetUserError(ERROR_CONNECTION);
                } else {
                    callback.onGetUserError(ERROR_USER_GENERIC);
                }

            }
        });
    }
}
