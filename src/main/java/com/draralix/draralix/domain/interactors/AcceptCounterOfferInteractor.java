package com.draralix.draralix.domain.interactors;

/**
 * Accepts a counteroffer named by offerId. The outcome arrives only through the callback.
 */
public interface AcceptCounterOfferInteractor extends Interactor {

    String ERROR_OFFER_GENERIC = "ERROR_COUNTEROFFER_GENERIC";
    String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface AcceptCounterOfferInteractorCallback {
        void onAcceptCounterOfferOK();
        void onAcceptCounterOfferError(String error);
    }

    void execute(String offerId, AcceptCounterOfferInteractorCallback callback);
}
