/*
 * Contract for accepting an offer by id; success hands the offer id back, and failures arrive
 * through the callback as error strings.
 */
package com.draralix.draralix.domain.interactors;

public interface AcceptOfferInteractor extends Interactor {

    String ERROR_OFFER_GENERIC = "ERROR_OFFER_GENERIC";
    String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface AcceptOfferInteractorCallback {
        void onAcceptOfferOK(String offerId);
        void onAcceptOfferError(String error);
    }

    void execute(String offerId, AcceptOfferInteractorCallback callback);
}
