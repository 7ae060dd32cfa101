/*
 * Logs a user in through the web API, then stores the returned credentials and profile in
 * UserManagement and tags the Parse installation with the user id. onLoginOK fires only after two
 * asynchronous steps: the login request and the installation save. The token and user id stored
 * here are what the other interactors later read.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.LoginResult;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LogUserInteractorImp implements LogUserInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    LogUserInteractorImp(WebServices webServices, UserManagement userManagement){
        this.webServices = webServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {
    }

    @Override
    public void execute(String email, String password, LogUserInteractorCallback callback) {
        //asyncronous usage
        webServices.ApiInterface().login(email, password, new Callback<BaseResult<LoginResult>>() {

            @Override
            public void success(BaseResult<LoginResult> stringBaseResult, Response response) {
                // On a "true" status every field is written to UserManagement before the Parse
                // save starts. The session therefore stays stored even if that save fails and
                // onLoginError is reported.
                if ("true".equals(stringBaseResult.getStatus())) {
                    userManagement.setEmail(email);
                    userManagement.setPass(password);
                    userManagement.setToken(stringBaseResult.getResult().getToken());
                    userManagement.setUserId(stringBaseResult.getResult().getId_user());
                    userManagement.setUsername(stringBaseResult.getResult().getUsername());
                    userManagement.setUserimage(stringBaseResult.getResult().getProfile_image());
                    ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                    // The "user_Id" key ties this device's Parse installation to the logged-in
                    // user id.
                    installation.put("user_Id", stringBaseResult.getResult().getId_user());
                    installation.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            // A null ParseException means the installation save succeeded.
                            if (e==null){
                                callback.onLoginOK();
                            } else{
                                callback.onLoginError(ERROR_LOGIN_GENERIC);
                            }
                        }
                    });
                } else {
                    callback.onLoginError(stringBaseResult.getError());
                }
            }

            // Every Retrofit failure, HTTP errors included, is reported as ERROR_CONNECTION.
            @Override
            public void failure(RetrofitError error) {
                //TODO parse better the errors
                callback.onLoginError(ERROR_CONNECTION);
            }
        });


    }
}
