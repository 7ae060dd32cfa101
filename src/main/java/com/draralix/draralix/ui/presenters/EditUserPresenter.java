/*
 * Forwards a profile edit to EditUserInteractor and reports the outcome to a view. editUser shows
 * progress and passes every field, plus itself as the callback. Either callback hides progress and
 * then reports success or the raw error type. setView must come first, because view is used
 * without a check.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.EditUserInteractor;

import javax.inject.Inject;

public class EditUserPresenter implements EditUserInteractor.EditUserInteractorCallback {
    public interface View {
        void showProgress();

        void hideProgress();

        void onEditOk();

        void onEditError(String typeError);
    }

    private View view;

    private final EditUserInteractor editUserInteractor;

    @Inject
    public EditUserPresenter(EditUserInteractor editUserInteractor){
        this.editUserInteractor = editUserInteractor;
    }


    public void setView(View view) {
        this.view = view;
    }

    /**
     * The arguments go to the interactor unchanged and in the same order; none of them are checked
     * here.
     */
    public void editUser(String uriImage, String username, String fname, String lname, String phone, String major, String gradution, String college) {
        view.showProgress();
        editUserInteractor.execute(uriImage, username, fname, lname, phone, major, gradution, college, this);
    }

    @Override
    public void onEditUserOk() {
        view.hideProgress();
        view.onEditOk();
    }

    @Override
    public void onEditUserError(String typeError) {
        view.hideProgress();
        view.onEditError(typeError);
    }
}
