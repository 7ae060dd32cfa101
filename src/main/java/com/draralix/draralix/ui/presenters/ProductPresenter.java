/*
 * Drives a product detail screen: it fetches a product and the profile of a user, sends offers and
 * starts checkout, and hands each result to the attached View. getProduct caches the product it
 * receives, so a later getUser call reports that same product together with the user. Offer
 * results come back through this object's own MakeOfferInteractor callback methods. setView must
 * be called before any request, because every callback dereferences view.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.GetProductInteractor;
import com.draralix.draralix.domain.interactors.GetProfileInteractor;
import com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor;
import com.draralix.draralix.domain.interactors.MakeOfferInteractor;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.draralix.draralix.modules.ActivityContext;
import com.draralix.draralix.ui.activities.CheckOutActivity;

import javax.inject.Inject;

public class ProductPresenter implements
        MakeOfferInteractor.MakeOfferInteractorCallback {

    private final Context context;

    private View view;
    private Product product;
    private final GetProfileInteractor getProfileInteractor;
    private GetProductInteractor getProductInteractor;
    private final MakeOfferInteractor makeOfferInteractor;
    private final MakeCounterOfferInteractor makeCounterOfferInteractor;
    private boolean fromUser;

    @Inject
    public ProductPresenter(@ActivityContext Context context, GetProductInteractor productInteractor,
                            GetProfileInteractor getProfileInteractor,
                            MakeOfferInteractor makeOfferInteractor,
                            MakeCounterOfferInteractor makeCounterOfferInteractor) {
        this.context = context;
        this.getProductInteractor = productInteractor;
        this.getProfileInteractor = getProfileInteractor;
        this.makeCounterOfferInteractor = makeCounterOfferInteractor;
        this.makeOfferInteractor = makeOfferInteractor;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void getProduct(
            String idProduct) {

        getProductInteractor.execute(idProduct,
                new GetProductInteractor.GetProductInteractorCallback() {
                    @Override
                    public void onGetProduct(Product product) {
                        // The product is cached so that getUser's callback can pair it with the
                        // user it fetches.
                        ProductPresenter.this.product = product;
                        // At this stage the user is null. The view receives the product again,
                        // with the user filled in, once getUser completes.
                        view.onProductReceived(product,null);
                    }

                    @Override
                    public void onGetProductError(String error) {
                        view.onError(error);
                    }
                }
        );
    }

    public void getUser(String user) {
        getProfileInteractor.execute(user,
                new GetProfileInteractor.GetUserInteractorCallback() {
                    @Override
                    public void onGetUser(User user) {
                        // This uses the cached field, which is whatever getProduct last stored. If
                        // getUser completes first, that value is null.
                        view.onProductReceived(product,user);

                    }

                    @Override
                    public void onGetUserError(String error) {
                        view.onError(null);
                    }
                }
        );
    }

    public void setFromUser(boolean fromUser) {
        this.fromUser = fromUser;
    }

    public void sendOffer(String idProduct, Double amount) {

        // The presenter itself is the callback, so the outcome arrives at onOfferOK or
        // onOfferError. This method does not show progress, but both callbacks hide it.
        makeOfferInteractor.execute(null,idProduct, amount, this);
    }

    public void buy(Product product) {
        // This uses the product argument, not the cached field, so the caller decides which
        // product goes to checkout.
        context.startActivity(CheckOutActivity.getIntent(context,product));
    }

    @Override
    public void onOfferOK() {
        view.hideProgress();
        view.showResult(context.getString(R.string.your_offer_was_sent),
                context.getString(R.string.dont_stop_now),
                context.getString(R.string.keep_making_ofers));
    }

    @Override
    public void onOfferError(String error) {
        view.hideProgress();
        // Only "ERROR_CONNECTION" is turned into a localized message sent through onError. Any
        // other string goes to showResult unchanged as the button text, with null title and
        // subtitle. For example, "LOW" leads to showResult(null, null, "LOW").
        switch (error){
            case "ERROR_CONNECTION":
                view.onError(context.getString(R.string.error_conection));
                break;
            default:
                view.showResult(null,null,error);
                break;
        }
    }


    public interface View {
        void hideProgress();

        void showResult(String title, String subtitle,String buttonText);

        void onError(String error);

        void onProductReceived(Product product,User user);

        void showProgress();
    }
}
