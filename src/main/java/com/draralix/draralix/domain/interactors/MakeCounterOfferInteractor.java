/*
 * Contract for sending a counteroffer amount on an existing offer identified by offerId. The
 * callback reports success with no data, or an error string.
 */
package com.draralix.draralix.domain.interactors;

public interface MakeCounterOfferInteractor extends Interactor {

    static final String ERROR_COUNTEROFFER_GENERIC = "ERROR_COUNTEROFFER_GENERIC";
    static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface MakeCounterOfferInteractorCallback {
        void onCounterofferOK();
        void onCounterofferError(String error);
    }

    void execute(String offerId, Double counterOfferAmount,
                 MakeCounterOfferInteractorCallback callback);

}
