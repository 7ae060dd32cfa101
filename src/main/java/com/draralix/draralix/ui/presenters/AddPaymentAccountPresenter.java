/*
 * Connects an add-payment-account screen to CreatePaymentAccountInteractor. addPaymentAccount
 * shows progress and passes every form field, plus itself as the callback, to the interactor. The
 * interactor reports back through onAddPaymentAccountOk or onAddPaymentAccountError; each one
 * hides progress and then tells the view about success or the error message. setView has to be
 * called before any of these methods, because the view is used without a null check.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractor;
import com.draralix.draralix.model.api_model.ZipCodesResult;

import java.util.List;

import javax.inject.Inject;

public class AddPaymentAccountPresenter implements CreatePaymentAccountInteractor.CreatePaymentAccountInteractorCallback {

    private final CreatePaymentAccountInteractor createPaymentAccountInteractor;
    private View view;


    @Inject
    public AddPaymentAccountPresenter(CreatePaymentAccountInteractor createPaymentAccountInteractor) {
        this.createPaymentAccountInteractor = createPaymentAccountInteractor;
    }

    @Override
    public void onAddPaymentAccountOk() {
        // Progress is hidden before the result is reported, in the same order for both outcomes,
        // so the view never shows a result behind a spinner.
        view.hideProgress();
        view.onCreatedOk();
    }

    @Override
    public void onAddPaymentAccountError(String error) {
        view.hideProgress();
        view.onError(error);
    }


    public interface View {
        void onCreatedOk();
        void showProgress();
        void hideProgress();
        void onZipCodesFound(List<ZipCodesResult> zipCodesResults);
        void onError(String error);
    }

    public void setView(View view) {
        this.view = view;
    }


    public void addPaymentAccount(String type, String firstName,
                                  String lastName, String email, String phone,
                                  String birth_date, String address_street,
                                  String address_city, String address_state, String address_zip,
                                  String venmo_cell, String braintree_bank_account_number,
                                  String braintree_bank_routing_number) {
        // Progress is shown before the request starts, and it stays up until one of the two
        // callbacks hides it.
        view.showProgress();
        createPaymentAccountInteractor.execute(type, firstName,
                lastName, email, phone,
                 birth_date, address_street,
                 address_city, address_state, address_zip,
                 venmo_cell, braintree_bank_account_number,
                 braintree_bank_routing_number, this);
    }


}
