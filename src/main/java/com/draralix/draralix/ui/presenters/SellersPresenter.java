/*
 * Loads a seller's profile and starts contact actions (email, SMS, phone dial) through ShareUtils,
 * using the activity context. Email and SMS share one body built by getText from string resources,
 * the recipient's name, the current username from UserManagement and the product title. setView
 * must be called before getUser, because both callbacks dereference view.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.GetProfileInteractor;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.domain.utils.ShareUtils;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.draralix.draralix.modules.ActivityContext;

import javax.inject.Inject;

public class SellersPresenter implements
        GetProfileInteractor.GetUserInteractorCallback {
    private View view;


    private final GetProfileInteractor getprofileInteractor;
    private final UserManagement userManagement;
    private final Context context;

    @Inject
    public SellersPresenter(@ActivityContext Context context,GetProfileInteractor getprofileInteractor,
                            UserManagement userManagement) {
        this.getprofileInteractor = getprofileInteractor;
        this.userManagement = userManagement;
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void getUser(String userId) {
        // No progress is shown here, though both callbacks call hideProgress.
        getprofileInteractor.execute(userId, this);
    }

    @Override
    public void onGetUser(User user) {
        view.hideProgress();
        view.onUserReceived(user);
    }

    @Override
    public void onGetUserError(String error) {
        view.hideProgress();
        view.onError(error);
    }

    public void sendEmail(User user, Product product) {
        // The subject is the current username, a colon and the product title. For example,
        // username "u1" and title "Bike" give "u1:Bike".
        String title = userManagement.getUsername()+":"+product.getTitle();
        String text = getText(user, product);

        ShareUtils.sendEmail(context,user.getEmail(),title,text);

    }

    public void sendTextMessage(User user, Product product) {
        String text = getText(user, product);
        ShareUtils.sendSms(context,user.getTelephone(),text);

    }

    private String getText(User user, Product product) {
        // The body is email1 + recipient name + email2 + current username + email3 + product title
        // + email4. The resources supply the connecting words between the values.
        String text = context.getString(R.string.email1)
                +user.getName() +context.getString(R.string.email2)+userManagement.getUsername();
        text += context.getString(R.string.email3)+product.getTitle()+ context.getString(R.string.email4);
        return text;
    }

    public void callPhone(User user) {
        ShareUtils.callPhoneDial(context,user.getTelephone());
    }

    public static interface View{

        void showProgress();

        void onUserReceived(User user);

        void hideProgress();

        void onError(String error);
    }
}
