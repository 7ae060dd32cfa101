/*
 * Contract for fetching the logged-in user's profile asynchronously. The callback receives the
 * User, or an error string such as ERROR_CONNECTION.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.User;

public interface GetUserInteractor extends Interactor {

    static final String ERROR_REGISTER_GENERIC = "ERROR_REGISTER_GENERIC";
    static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface GetUserTokenedInteractorCallback {
        void onGetUserOk(User user);
        void onGetUserError(String error);

    }

    void execute(GetUserTokenedInteractorCallback callback);
}
