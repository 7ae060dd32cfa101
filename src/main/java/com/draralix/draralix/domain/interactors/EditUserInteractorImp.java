/*
 * Updates the current user's profile on the server and reports the outcome through
 * EditUserInteractorCallback. execute picks one of two editUser calls depending on whether an
 * image path was given, and both are signed with the id and token from UserManagement. The two
 * response handlers behave the same. A body status of "true" means success, and any other status
 * forwards the server's error text. A transport failure becomes ERROR_CONNECTION or
 * ERROR_REGISTER_GENERIC, and run does nothing.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import java.io.File;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class EditUserInteractorImp implements EditUserInteractor {


    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    EditUserInteractorImp(WebServices webServices,UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }


    @Override
    public void run() {

    }

    @Override
    public void execute(String image, String username, String fname, String lname, String phone, String major,
                        String graduation, String college,  final EditUserInteractorCallback callback) {

        // A null image selects the call without a file part. Any non-null path is wrapped as given
        // in a JPEG TypedFile and sent.
        if (image != null) {
            webServices.ApiInterface().editUser(userManagement.getUserId(), userManagement.getToken(), username, fname,
                    lname, phone, major, graduation, college, new TypedFile("image/jpeg", new File(image)),
                    new Callback<BaseResult<Boolean>>() {
                        @Override
                        public void success(BaseResult<Boolean> booleanBaseResult, Response response) {
                            // Comparing on the constant means a null status takes the error branch
                            // instead of throwing.
                            if ("true".equals(booleanBaseResult.getStatus())) {
                                callback.onEditUserOk();
                            } else {
                                callback.onEditUserError(booleanBaseResult.getError());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Only network errors map to ERROR_CONNECTION. HTTP, conversion and
                            // unexpected errors are all reported as ERROR_REGISTER_GENERIC.
                            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                callback.onEditUserError(ERROR_CONNECTION);
                            } else {
                                callback.onEditUserError(ERROR_REGISTER_GENERIC);
                            }
                        }
                    });
        } else {
            // This is the same request without the image argument. Its callback repeats the one
            // above, so any change to the status or error mapping has to be made in both branches
            // to keep them alike.
            webServices.ApiInterface().editUser(userManagement.getUserId(), userManagement.getToken(), username, fname,
                    lname, phone, major, graduation, college, new Callback<BaseResult<Boolean>>() {
                        @Override
                        public void success(BaseResult<Boolean> booleanBaseResult, Response response) {
                            if ("true".equals(booleanBaseResult.getStatus())) {
                                callback.onEditUserOk();
                            } else {
                                callback.onEditUserError(booleanBaseResult.getError());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                callback.onEditUserError(ERROR_CONNECTION);
                            } else {
                                callback.onEditUserError(ERROR_REGISTER_GENERIC);
                            }
                        }
                    });

        }
    }
}
