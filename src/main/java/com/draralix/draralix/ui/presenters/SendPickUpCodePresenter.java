/*
 * Submits a pick-up code for an offer and shows progress until the interactor reports success or
 * failure, which is then relayed to the View. setView must be called first.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.SendPickUpCodeInteractor;

import javax.inject.Inject;

public class SendPickUpCodePresenter implements SendPickUpCodeInteractor.SendPickUpCodeInteractorCallback {
    private View view;


    private final SendPickUpCodeInteractor sendPickUpCodeInteractor;

    @Inject
    public SendPickUpCodePresenter(SendPickUpCodeInteractor sendPickUpCodeInteractor) {
        this.sendPickUpCodeInteractor = sendPickUpCodeInteractor;
    }

    public void sendPickUpCode(String pickUpCode,String idOffer) {
        view.showProgress();
        // The interactor takes the offer id first and the code second, the reverse of this
        // method's parameter order.
        sendPickUpCodeInteractor.execute(idOffer,pickUpCode,this);
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void onSendPickUpCodeOk() {
        view.hideProgress();
        view.onSendPickUpCodeOK();
    }

    @Override
    public void onSendPickUpCodeError(String error) {
        view.hideProgress();
        view.onSendPickUpCodeError(error);
    }

    public static interface View{

        public void showProgress();

        public void onSendPickUpCodeOK();

        public void hideProgress();

        public void onSendPickUpCodeError(String error);
    }
}
