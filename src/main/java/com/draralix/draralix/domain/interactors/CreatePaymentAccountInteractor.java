/*
 * Declares the add-payout-account use case as an Interactor: the caller passes every form value as
 * a string and learns the outcome later through the nested callback, which has one method for
 * success and one carrying the error text.
 */
package com.draralix.draralix.domain.interactors;

public interface CreatePaymentAccountInteractor extends Interactor {

    interface CreatePaymentAccountInteractorCallback {
        void onAddPaymentAccountOk();

        void onAddPaymentAccountError(String error);
    }

    /**
     * Adds a payout account (type venmo or braintree_bank) for the current user. Errors are the
     * server's text, "ERROR_CONNECTION" or "ERROR_CREATE_GENERIC".
     */
    void execute(String type, String firstName, String lastName, String email, String phone, String birth_date,
                 String address_street, String address_city, String address_state, String address_zip,
                 String venmo_cell, String braintree_bank_account_number, String braintree_bank_routing_number,
                 CreatePaymentAccountInteractorCallback callback);
}
