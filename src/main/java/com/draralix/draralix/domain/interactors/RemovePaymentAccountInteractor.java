/*
 * Contract for removing a payment account: execute takes the account id and answers through a
 * callback, with two fixed error codes for requests that fail outright.
 */
package com.draralix.draralix.domain.interactors;

public interface RemovePaymentAccountInteractor extends Interactor {

    interface RemovePaymentAccountCallbak {
        void onRemovePaymentAccountOk(String id_payment_account);

        void onRemovedOk();

        void onRemovePaymentAccountError(String error);
    }

    String ERROR_CONNECTION = "ERROR_CONNECTION";
    String ERROR_REMOVE_GENERIC = "ERROR_REMOVE_GENERIC";

    void execute(String id_payment_account,RemovePaymentAccountCallbak callback);
}
