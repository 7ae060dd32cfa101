/*
 * Contract for logging in with email and password. On success the callback gets no data; on
 * failure it gets an error string.
 */
package com.draralix.draralix.domain.interactors;

public interface LogUserInteractor extends Interactor {

    static final String ERROR_LOGIN_GENERIC = "ERROR_LOGIN_GENERIC";
    static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface LogUserInteractorCallback {
        void onLoginOK();
        void onLoginError(String error);
    }

    void execute(String email,String password,  LogUserInteractorCallback callback);

}
