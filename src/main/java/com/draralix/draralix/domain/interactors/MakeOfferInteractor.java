/*
 * Contract for placing an offer on a product with a payment account and an offer value. The
 * callback reports success with no data, or an error string.
 */
package com.draralix.draralix.domain.interactors;

public interface MakeOfferInteractor extends Interactor {

    static final String ERROR_OFFER_GENERIC = "ERROR_OFFER_GENERIC";
    static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface MakeOfferInteractorCallback {
        void onOfferOK();
        void onOfferError(String error);

    }

    void execute(String paymentAccountId, String idProduct, Double offerValue,  MakeOfferInteractorCallback callback);

}
