/*
 * Starts login or registration through the matching interactor and reports the outcome to a view.
 * Both interactors call back into this presenter. Either success callback calls onLoginOK on the
 * view, and both error callbacks go through handleError, which turns the string error type into an
 * Error value. setView must be called before any callback arrives, since view is used without a
 * check.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.CreateUserInteractor;
import com.draralix.draralix.domain.interactors.LogUserInteractor;

import javax.inject.Inject;

public class LoginPresenter implements LogUserInteractor.LogUserInteractorCallback, CreateUserInteractor.CreateUserInteractorCallback {
    public enum Error {
        ERROR_CONNECTION,
        ERROR_LOGIN,
        ERROR_REGISTER,
        ERROR_SERVER_MESSAGE
    }

    public interface View {
        void onLoginOK();

        void onError(Error error, String errorMessage);
    }

    private View view;
    private final CreateUserInteractor createUserInteractor;
    private final LogUserInteractor logUserInteractor;


    @Override
    public void onCreateUserOK() {
        view.onLoginOK();
    }

    @Override
    public void onCreateUserError(String typeError) {
        handleError(typeError);
    }

    @Override
    public void onLoginOK() {
        view.onLoginOK();
    }

    @Override
    public void onLoginError(String typeError) {
        handleError(typeError);
    }

    private void handleError(String typeError){
        Error error;
        String message = null;
        if(typeError != null) {
            // Known codes map to fixed Error values with no message. Any other string becomes
            // ERROR_SERVER_MESSAGE and is passed on as the message, so a server's text reaches the
            // view as it is.
            switch (typeError) {
                case "ERROR_CONNECTION":
                    error = Error.ERROR_CONNECTION;
                    break;
                case "ERROR_LOGIN_GENERIC":
                    error = Error.ERROR_LOGIN;
                    break;
                case "ERROR_REGISTER_GENERIC":
                    error = Error.ERROR_REGISTER;
                    break;
                default:
                    error = Error.ERROR_SERVER_MESSAGE;
                    message = typeError;
            }
        }else{
            // A null type, from either login or registration, is reported as ERROR_REGISTER with a
            // null message.
            error = Error.ERROR_REGISTER;
        }
        view.onError(error, message);
    }

    @Inject
    public LoginPresenter(LogUserInteractor logUserInteractor, CreateUserInteractor createUserInteractor) {
        this.createUserInteractor = createUserInteractor;
        this.logUserInteractor = logUserInteractor;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Both actions pass this presenter as the callback, so the result comes back through the
     * interface methods above.
     */
    public void login(String email, String password) {
        logUserInteractor.execute(email, password, this);
    }

    public void register(String firstName, String lastName, String email, String password, String inviteCode) {
        createUserInteractor.execute(firstName, lastName, email, password, inviteCode, this);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
