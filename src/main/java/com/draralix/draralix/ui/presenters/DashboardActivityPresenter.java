/*
 * Backs one list screen of the dashboard, whose int type selects one of four buying lists of
 * offers or one of three selling lists of products. setData stores the type and both result
 * objects, sets the title, and pushes the matching list to the View, or an empty message when that
 * list is null or empty. Row actions open other activities through the stored Context. Results
 * that come back to onActivityResult edit the stored lists in place before the View is refreshed.
 * Accepting a counter offer goes through AcceptCounterOfferInteractor and then opens checkout;
 * setView must be called before setData, because init reports to the view straight away.
 */
package com.draralix.draralix.ui.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractor;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.ProductActive;
import com.draralix.draralix.model.User;
import com.draralix.draralix.model.api_model.DashboardBuyingResult;
import com.draralix.draralix.model.api_model.DashboardSellingResult;
import com.draralix.draralix.modules.ActivityContext;
import com.draralix.draralix.ui.activities.BuyerActivity;
import com.draralix.draralix.ui.activities.CheckOutActivity;
import com.draralix.draralix.ui.activities.CreateProductActivity;
import com.draralix.draralix.ui.activities.DashboardActivity;
import com.draralix.draralix.ui.activities.PickupCodeActivity;
import com.draralix.draralix.ui.activities.ProductActivity;
import com.draralix.draralix.ui.activities.ProductOffersActivity;
import com.draralix.draralix.ui.activities.SellerActivity;
import com.draralix.draralix.ui.activities.SendPickUpCodeActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DashboardActivityPresenter {

    /**
     * Must be an Activity for the startActivityForResult calls, which cast it.
     */
    Context context;
    private View view;
    private AcceptCounterOfferInteractor acceptCounterOfferInteractor;
    /**
     * One of the DashboardActivity DASHBOARD_ constants; it chooses both the title and the list
     * that is shown.
     */
    private int type;
    /**
     * init reads only the result object that matches the type: buying types read buyingData and
     * selling types read sellingData.
     */
    private DashboardBuyingResult buyingData;
    private DashboardSellingResult sellingData;

    @Inject
    public DashboardActivityPresenter(@ActivityContext Context context, AcceptCounterOfferInteractor acceptCounterOfferInteractor) {
        this.context = context;
        this.acceptCounterOfferInteractor = acceptCounterOfferInteractor;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Each call replaces the stored data and redraws both the title and the list.
     */
    public void setData(int type, DashboardBuyingResult buyingData, DashboardSellingResult sellingData) {
        this.type = type;
        this.buyingData = buyingData;
        this.sellingData = sellingData;
        init();
    }

    private void init() {
        setTitle();
        // A type outside the seven constants produces no list at all, and setTitle then sets an
        // empty title.
        switch (type) {
            case DashboardActivity.DASHBOARD_BUYING_MY_TURN:
                checkArrayBuying(buyingData.getOffers_pending_buyer_response());
                break;
            case DashboardActivity.DASHBOARD_BUYING_SELLER_TURN:
                checkArrayBuying(buyingData.getOffers_pending_seller_response());
                break;
            case DashboardActivity.DASHBOARD_BUYING_EXPIRED:
                checkArrayBuying(buyingData.getOffers_expired());
                break;
            case DashboardActivity.DASHBOARD_BUYING_PURCHASED:
                checkArrayBuying(buyingData.getOffers_purchased());
                break;
            case DashboardActivity.DASHBOARD_SELLING_ACTIVE:
                checkArraySelling(sellingData.getProducts_active());
                break;
            case DashboardActivity.DASHBOARD_SELLING_INACTIVE:
                checkArraySelling(sellingData.getProducts_inactive());
                break;
            case DashboardActivity.DASHBOARD_SELLING_SOLD:
                checkArraySelling(sellingData.getProducts_sold());
                break;
        }

    }

    private void setTitle() {
        String title = "";
        switch (type) {
            case DashboardActivity.DASHBOARD_BUYING_MY_TURN:
                title=context.getString(R.string.buying_my_move);
                break;
            case DashboardActivity.DASHBOARD_BUYING_SELLER_TURN:
                title=context.getString(R.string.buying_sellers_move);
                break;
            case DashboardActivity.DASHBOARD_BUYING_EXPIRED:
                title=context.getString(R.string.buying_expired);
                break;
            case DashboardActivity.DASHBOARD_BUYING_PURCHASED:
                title=context.getString(R.string.buying_purchased);
                break;
            case DashboardActivity.DASHBOARD_SELLING_ACTIVE:
                title=context.getString(R.string.selling_active);
                break;
            case DashboardActivity.DASHBOARD_SELLING_INACTIVE:
                title=context.getString(R.string.selling_inactive);
                break;
            case DashboardActivity.DASHBOARD_SELLING_SOLD:
                title=context.getString(R.string.selling_sold);
                break;
        }
        view.setTitle(title);
    }

    private void checkArrayBuying(List<Offer> offers) {
        // Null and empty lists are handled the same way and replaced by the empty message.
        if (offers == null || offers.size() == 0) {
            showEmpty();
        } else {
            view.onUpdateRecyclerBuying(offers);
        }
    }

    private void checkArraySelling(List<Product> products) {
        if (products == null || products.size() == 0) {
            showEmpty();
        } else {
            // Only active listings are converted to ProductActive with their offers attached; the
            // other selling lists are passed on unchanged.
            if (type == DashboardActivity.DASHBOARD_SELLING_ACTIVE) {
                List<Product> productsActive = new ArrayList<>();
                for (Product product : products) {
                    ProductActive productActive = product.toProductActive();
                    // Offers are looked up by product id; when the lookup structure is null,
                    // setOffers is not called and the product keeps whatever offers
                    // toProductActive gave it.
                    if (sellingData.getOffers_active_per_product() != null)
                        productActive.setOffers(sellingData.getOffers_active_per_product().get(productActive.getId_product()));
                    productsActive.add(productActive);
                }
                view.onUpdateRecyclerSelling(productsActive);
            } else {
                view.onUpdateRecyclerSelling(products);
            }
        }
    }

    private void showEmpty() {
        // Each known type uses the same default text and spanMessage stays null, so createSpan
        // returns the text without spans.
        String emptyMessage = null;
        String spanMessage = null;
        switch (type) {
            case DashboardActivity.DASHBOARD_BUYING_MY_TURN:
                emptyMessage = context.getString(R.string.empty_msg_default);
                break;
            case DashboardActivity.DASHBOARD_BUYING_SELLER_TURN:
                emptyMessage = context.getString(R.string.empty_msg_default);
                break;
            case DashboardActivity.DASHBOARD_BUYING_EXPIRED:
                emptyMessage = context.getString(R.string.empty_msg_default);
                break;
            case DashboardActivity.DASHBOARD_BUYING_PURCHASED:
                emptyMessage = context.getString(R.string.empty_msg_default);
                break;
            case DashboardActivity.DASHBOARD_SELLING_ACTIVE:
                emptyMessage = context.getString(R.string.empty_msg_default);
                break;
            case DashboardActivity.DASHBOARD_SELLING_INACTIVE:
                emptyMessage = context.getString(R.string.empty_msg_default);
                break;
            case DashboardActivity.DASHBOARD_SELLING_SOLD:
                emptyMessage = context.getString(R.string.empty_msg_default);
                break;
        }
        Spannable span = createSpan(emptyMessage, spanMessage);
        view.showEmptyMessage(span);
    }

    /**
     * When spanMessage occurs inside emptyMessage, that substring gets a clickable span and a
     * green colour. For the text "Nothing yet. Tap here" and the span text "Tap here", initPos is
     * 13 and the span covers 13 to 21.
     */
    private Spannable createSpan(String emptyMessage, String spanMessage) {
        Spannable span = Spannable.Factory.getInstance().newSpannable(emptyMessage);
        if (spanMessage != null) {
            int initPos = emptyMessage.indexOf(spanMessage);
            if (initPos != -1) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(android.view.View widget) {

                    }
                }, initPos, spanMessage.length() + initPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), initPos, spanMessage.length() + initPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * The result returns to onActivityResult under CheckOutActivity.REQUEST_CODE, which removes
     * the paid offer from the pending list.
     */
    public void openCheckout(Offer item) {
        ((Activity) context).startActivityForResult(CheckOutActivity.getIntent(context,item),CheckOutActivity.REQUEST_CODE);
    }

    public void openPickUp(Product item,int pos) {
        Intent intent = SendPickUpCodeActivity.getIntent(context, item);
        // The row position travels in the intent so that onActivityResult can replace the same
        // entry in the sold list.
        intent.putExtra("position",pos);
        ((Activity) context).startActivityForResult(intent, SendPickUpCodeActivity.REQUEST_CODE);
    }

    public void openPayAndCheckout(final Offer item) {
        view.showProgress();
        // On success the offer is marked accepted locally and the pending-buyer list is redrawn
        // before checkout opens. The item is final so that the anonymous callback can reach it.
        acceptCounterOfferInteractor.execute(item.getId_offer(), new AcceptCounterOfferInteractor.AcceptCounterOfferInteractorCallback() {
            @Override
            public void onAcceptCounterOfferOK() {
                view.hideProgress();
                item.setStatus("accepted");
                view.onUpdateRecyclerBuying(buyingData.getOffers_pending_buyer_response());
                openCheckout(item);
            }

            @Override
            public void onAcceptCounterOfferError(String error) {
                view.hideProgress();
                // Errors are shown as received, without mapping codes to messages.
                view.showError(error);
            }
        });


    }

    public void showProduct(Product product) {
        context.startActivity(ProductActivity.getIntent(context, product, false));
    }

    public void showContact(User user, Product product) {
        context.startActivity(SellerActivity.getIntent(context, user, product));
    }

    public void openPickUpCodeInfo() {
        context.startActivity(new Intent(context, PickupCodeActivity.class));
    }

    public void editProduct(Product item) {
        context.startActivity(CreateProductActivity.getIntent(context, item));
    }

    /**
     * Opens the same screen as editProduct, adding a true argument to
     * CreateProductActivity.getIntent.
     */
    public void relistProduct(Product item) {
        context.startActivity(CreateProductActivity.getIntent(context, item,true));
    }

    /**
     * Callbacks the dashboard screen implements; showError is used only when accepting a counter
     * offer fails.
     */
    public interface View {
        void showProgress();

        void hideProgress();

        void onUpdateRecyclerBuying(List<Offer> items);

        void onUpdateRecyclerSelling(List<Product> items);

        void setTitle(String title);

        void showEmptyMessage(Spannable emptyMessage);

        void showError(String error);
    }

    /**
     * Overload that hands SellerActivity.getIntent a user id instead of a User object.
     */
    public void showContact(String id_user, Product product) {
        context.startActivity(SellerActivity.getIntent(context, id_user, product));
    }


    public void showContact_Buyer(String id_user, Product product) {
        context.startActivity(BuyerActivity.getIntent(context, id_user, product));
    }

    public void showEnterPickUpCode(Product item) {
        context.startActivity(SendPickUpCodeActivity.getIntent(context, item));
    }

    public void showProductAndOffers(Product item) {
        // The cast requires item to be a ProductActive, which holds only for rows that
        // checkArraySelling built for the active listing.
        context.startActivity(ProductOffersActivity.getIntent(context, (ProductActive) item));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches change the lists held in buyingData and sellingData and redraw from those
        // same lists, so the stored data stays in step with the screen.
        switch (requestCode){
            case CheckOutActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Offer offer = (Offer) data.getSerializableExtra(CheckOutActivity.INTENT_OFFER);
                    // remove matches by Offer equality, so the offer read back from the intent
                    // must equal the stored one; an offer with no match leaves the list unchanged.
                    buyingData.getOffers_pending_buyer_response().remove(offer);
                    view.onUpdateRecyclerBuying(buyingData.getOffers_pending_buyer_response());
                }
                break;
            case SendPickUpCodeActivity.REQUEST_CODE:
                if (resultCode==Activity.RESULT_OK){
                    Product product=(Product) data.getSerializableExtra(SendPickUpCodeActivity.INTENT_PRODUCT);
                    int pos=data.getIntExtra("position",0);
                    // Replaces the entry at the position that openPickUp sent with the updated
                    // product; position 0 is used when the result lacks the extra.
                    sellingData.getProducts_sold().set(pos,product);
                    view.onUpdateRecyclerSelling(sellingData.getProducts_sold());
                }
                break;

        }

    }
}
