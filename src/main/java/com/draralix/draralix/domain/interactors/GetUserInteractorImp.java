/*
 * Loads the current user's profile from the web API, using the token and user id held in
 * UserManagement, and hands the outcome to the callback. A status of "true" yields the User.
 * Otherwise the callback gets the server's error text, or a fixed code when the request itself
 * fails.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.User;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetUserInteractorImp implements GetUserInteractor {

    WebServices webServices;
    UserManagement userManagement;

    @Inject
    public GetUserInteractorImp(WebServices webservices, UserManagement userManagement){
        this.webServices = webservices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    @Override
    public void execute(final GetUserTokenedInteractorCallback callback) {
        // Token comes before user id here, the order getUser takes; the selling dashboard call
        // uses the reverse order.
        webServices.ApiInterface().getUser(userManagement.getToken(), userManagement.getUserId(), new Callback<BaseResult<User>>() {
            @Override
            public void success(BaseResult<User> userBaseResult, Response response) {
                // A null status or any status other than the text "true" routes the server's error
                // message instead of the User.
                if ("true".equals(userBaseResult.getStatus())) {
                    callback.onGetUserOk(userBaseResult.getResult());
                } else {
                    callback.onGetUserError(userBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network I/O failures report ERROR_CONNECTION. Every other kind of Retrofit
                // failure reports the fixed string below.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onGetUserError(ERROR_CONNECTION);
                } else {
                    callback.onGetUserError("ERROR_CATEGORIES_GENERIC");
                }

            }
        });
    }

}
