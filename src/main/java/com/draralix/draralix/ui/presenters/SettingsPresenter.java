/*
 * Fetches a user through GetUserInteractor, which takes no id here, only this presenter as its
 * callback. Progress is shown before the request and hidden in both callbacks, and setView must be
 * called first.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetUserInteractor;
import com.draralix.draralix.model.User;

import javax.inject.Inject;

public class SettingsPresenter implements
        GetUserInteractor.GetUserTokenedInteractorCallback {
    private View view;
    private final GetUserInteractor getUserInteractor;


    @Inject
    public SettingsPresenter(
            GetUserInteractor getUserInteractor)
    {

        this.getUserInteractor = getUserInteractor;
    }

    public void setView(View view) {
        this.view=view;
    }

    public void getUser() {
        view.showProgress();
        getUserInteractor.execute(this);

    }

    @Override
    public void onGetUserOk(User user) {
        view.hideProgress();
        view.onUserReceived(user);
    }

    @Override
    public void onGetUserError(String error) {
        view.hideProgress();
        // The failure goes to onError; the View's onGetUserError is not called by this presenter.
        view.onError(error);
    }

    public static interface View{
        public void showProgress();

        public void onUserReceived(User user);

        public void hideProgress();

        public void onError(String error);

        public void onGetUserError(String error);
    }

}
