/*
 * Contract for loading a user profile by id: execute takes the id and a callback that receives
 * either the User or an error code such as the two constants.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.User;

public interface GetProfileInteractor extends Interactor {

    static public final String ERROR_CONNECTION = "ERROR_CONNECTION";
    static public final String ERROR_USER_GENERIC = "ERROR_USER_GENERIC";

    void execute(final String id_profile,  GetUserInteractorCallback callback);

    interface GetUserInteractorCallback {
        void onGetUser(User user);
        void onGetUserError(String error);
    }
}
