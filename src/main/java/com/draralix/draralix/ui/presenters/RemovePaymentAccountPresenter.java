/*
 * Removes a payment account and reloads the user, relaying progress and results to a View. The
 * presenter serves as its own callback for both interactors. When a removal fails, it shows the
 * error as a toast and then re-fetches the user, so the view can redisplay the current accounts.
 * setView must be called before removePaymentAccount or updateUserAccounts.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetUserInteractor;
import com.draralix.draralix.domain.interactors.RemovePaymentAccountInteractor;
import com.draralix.draralix.model.User;
import com.draralix.draralix.ui.widgets.CustomToast;

import javax.inject.Inject;

public class RemovePaymentAccountPresenter implements
        RemovePaymentAccountInteractor.RemovePaymentAccountCallbak,
        GetUserInteractor.GetUserTokenedInteractorCallback {


    private View view;
    private final RemovePaymentAccountInteractor removePaymentAccountInteractor;
    private final GetUserInteractor getUserInteractor;

    @Inject
    public RemovePaymentAccountPresenter(
            RemovePaymentAccountInteractor removePaymentAccountInteractor,
            GetUserInteractor getUserInteractor) {
        this.removePaymentAccountInteractor = removePaymentAccountInteractor;
        this.getUserInteractor = getUserInteractor;
    }

    @Override
    public void onRemovePaymentAccountOk(String id_payment_account) {
        view.hideProgress();
        view.onAccountRemoved(id_payment_account);
    }

    @Override
    public void onRemovePaymentAccountError(String error) {
        // On failure the progress is hidden and then shown again by updateUserAccounts. It stays
        // visible until onGetUserOk or onGetUserError hides it.
        CustomToast.show(error);
        view.hideProgress();
        updateUserAccounts();
    }


    public void setView(View view) {
        this.view = view;
    }

    public void removePaymentAccount(String id_payment_account) {
        // Progress is shown before execute so that the hideProgress call in each callback balances
        // it.
        view.showProgress();
        removePaymentAccountInteractor.execute(id_payment_account, this);
    }

    public void updateUserAccounts() {
        view.showProgress();
        getUserInteractor.execute(this);
    }



    public interface View{

        public void onAccountRemoved(String id_payment_account);

        public void showProgress();

        public void hideProgress();

        public void onError(String error);

        public void onUserReceived(User user);

        public void onGetUserError(String error);


        void onRemovedOk();
    }

    @Override
    public void onGetUserOk(User user) {
        view.hideProgress();
        view.onUserReceived(user);
    }

    @Override
    public void onRemovedOk() {
        view.hideProgress();
        view.onRemovedOk();
    }

    @Override
    public void onGetUserError(String error) {
        // The failure is routed to the view's onError; the View's own onGetUserError is not called
        // here.
        view.hideProgress();
        view.onError(error);
    }
}
