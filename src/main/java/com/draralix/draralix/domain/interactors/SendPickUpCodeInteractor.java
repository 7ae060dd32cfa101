/*
 * Contract for submitting a pick-up code for an offer, reporting success or an error string
 * through the callback, with two fixed codes for failed requests.
 */
package com.draralix.draralix.domain.interactors;

public interface SendPickUpCodeInteractor extends Interactor {

    interface SendPickUpCodeInteractorCallback {
        void onSendPickUpCodeOk();

        void onSendPickUpCodeError(String error);
    }

    String ERROR_CONNECTION = "ERROR_CONNECTION";
    String ERROR_OFFER_GENERIC = "ERROR_OFFER_GENERIC";

    void execute(String code, String id_offer,SendPickUpCodeInteractorCallback callback);
}
