/*
 * Relays the results of GetZipCodesInteractor to a view of type AddPaymentAccountPresenter.View.
 * The success callback passes the list of zip codes on, the error callback passes the error type
 * on, and both hide progress.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetZipCodesInteractor;
import com.draralix.draralix.model.api_model.ZipCodesResult;

import java.util.List;

import javax.inject.Inject;

public class GetZipCodePresenter implements GetZipCodesInteractor.GetZipsInteractorCallback {

    private AddPaymentAccountPresenter.View view;
    private final GetZipCodesInteractor getZipCodesInteractor;

    @Inject
    public GetZipCodePresenter(GetZipCodesInteractor getZipCodesInteractor){
        this.getZipCodesInteractor = getZipCodesInteractor;
    }

    public void setView(AddPaymentAccountPresenter.View view) {
        this.view = view;
    }

    public void getZipCodesInteractor() {
        
    }

    @Override
    public void onGetZipsOK(List<ZipCodesResult> zipCodesResults) {
        // On success the list is delivered before progress is hidden; on error, progress is hidden
        // first.
        view.onZipCodesFound(zipCodesResults);
        view.hideProgress();
    }

    @Override
    public void onGetZipsError(String typeError) {
        view.hideProgress();
        view.onError(typeError);
    }
}
