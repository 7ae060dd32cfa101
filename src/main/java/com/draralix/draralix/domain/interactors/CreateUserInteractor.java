/*
 * Contract for registering a user. execute takes the sign-up fields and an invite code and answers
 * through the callback, whose error string may be one of these two constants.
 */
package com.draralix.draralix.domain.interactors;

public interface CreateUserInteractor extends Interactor {

    public static final String ERROR_REGISTER_GENERIC = "ERROR_REGISTER_GENERIC";
    public static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    public interface CreateUserInteractorCallback {
        void onCreateUserOK();
        void onCreateUserError(String error);
    }

    void execute(String firstName, String lastName, String emailAddress, String password, String inviteCode, CreateUserInteractorCallback callback);
}
