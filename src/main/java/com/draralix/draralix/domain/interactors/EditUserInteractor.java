/*
 * Contract for updating a user's profile: execute takes the new field values, an image path and a
 * callback that receives either success or an error code such as the two constants.
 */
package com.draralix.draralix.domain.interactors;

public interface EditUserInteractor extends Interactor {

    static public final String ERROR_CONNECTION = "ERROR_CONNECTION";
    static public final String ERROR_REGISTER_GENERIC = "ERROR_REGISTER_GENERIC";

    void execute(String image, String username, String fname, String lname, String phone, String major,
                 String graduation, String college,  EditUserInteractorCallback callback);

    interface EditUserInteractorCallback {
        void onEditUserOk();
        void onEditUserError(String error);
    }
}
