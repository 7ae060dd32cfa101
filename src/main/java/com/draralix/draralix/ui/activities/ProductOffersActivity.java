/*
 * Shows one active product with its list of offers and lets the seller accept an offer or open a
 * counteroffer screen. The product arrives serialized in the intent under INTENT_PRODUCT. onCreate
 * binds the views, sets up the toolbar and recycler, then paintView fills the header and hands the
 * offer list to a BaseRecyclerAdapter whose view holders report button taps to events. Accepting
 * calls AcceptOfferInteractor and, on success, opens the main dashboard. A counteroffer comes back
 * through onActivityResult, which copies the new status and counteroffer into both the product's
 * list and the cached dashboard data in BundleDashboard.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.AcceptOfferInteractor;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.ProductActive;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.DividerItemDecoration;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.dashboard_adapters.OfferViewHolder;
import com.draralix.draralix.ui.presenters.BundleDashboard;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Show all the offers of a Product and allow to accept or counter an offer
 *
 */


public class ProductOffersActivity extends DraralixBaseActivity {
    /**
     * Intent extra key under which getIntent stores the serialized ProductActive that onCreate
     * reads back.
     */
    public static final String INTENT_PRODUCT = "INTENT_PRODUCT";
    @InjectView(R.id.action_bar_title) TextView actionBarTitle;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.image) ImageView image;
    @InjectView(R.id.title_tv) TypefacedTextView titleTv;
    @InjectView(R.id.price_tv) TypefacedTextView priceTv;
    @InjectView(R.id.offers_tv) TypefacedTextView offersTv;
    @InjectView(R.id.recycler) RecyclerView recycler;
    @Inject BundleDashboard bundleDashboard;
    @Inject AcceptOfferInteractor acceptOfferInteractor;

    /**
     * Analytics tracker taken from the application; after the screen-view hit in onCreate it is
     * not used again.
     */
    private Tracker t;

    private ProductActive product;
    /**
     * Set only in paintOffers, so it stays null when the product has no offers.
     */
    private BaseRecyclerAdapter<Offer, OfferViewHolder> mAdapter;

    private EventsClickListener events = new EventsClickListener() {
        @Override
        public void onItemClickListener(View view, int position) {

        }

        // position indexes product.getOffers() directly; this matches the rows because the adapter
        // was built from that same list.
        @Override
        public void onItemSubViewClickListener(final int position, int viewId, View view) {
            switch (viewId) {
                case R.id.counteroffer_btn:
                    // Started for a result so that onActivityResult can merge the changed offer
                    // back into this screen.
                    startActivityForResult(CounterofferActivity.getIntent(ProductOffersActivity.this, product.getOffers().get(position)), CounterofferActivity.REQUEST_COUNTEROFFER);
                    break;
                case R.id.accept_btn:
                    // The progress indicator stays up until one of the two callbacks below hides
                    // it.
                    showProgress();
                    acceptOfferInteractor.execute(product.getOffers().get(position).getId_offer(), new AcceptOfferInteractor.AcceptOfferInteractorCallback() {
                        @Override
                        public void onAcceptOfferOK(String idOffer) {
                            hideProgress();
                            // On success, this screen is replaced by the main activity opened on
                            // the dashboard tab, with the selling-active section requested through
                            // the INTENT_DASHBOARD extra.
                            Intent intent = DraralixMainActivity.getIntent(ProductOffersActivity.this, R.id.btn_menu_dashboard);
                            intent.putExtra("INTENT_DASHBOARD", DashboardActivity.DASHBOARD_SELLING_ACTIVE);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAcceptOfferError(String error) {
                            hideProgress();
                            // On failure the screen stays open and the interactor's error text is
                            // shown in a toast.
                            CustomToast.show(error);

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_offers);

        // The screen-view hit goes out on every onCreate, including recreation after a
        // configuration change.
        t = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Seller Activity");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Views are bound right after setContentView, so toolbar and actionBarTitle are non-null
        // from here on.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBarTitle.setText(getString(R.string.selling_active));


        // INIT DATA
        product = (ProductActive) getIntent().getSerializableExtra(INTENT_PRODUCT);

        // Init recycler
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Adds a dashed divider drawable between offer rows.
        recycler.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_dashed));

        // Must come after product is read and the recycler has its layout manager, since paintView
        // dereferences product and may set the adapter.
        paintView();
    }

    /**
     * This overload only calls super; all layout and product setup is in the single-argument
     * onCreate.
     */
    @Override public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The edit_profile item in this menu opens CreateProductActivity with the current product.
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // After openEdition the method still falls through to super, so the return value is
        // whatever the superclass reports.
        if (item.getItemId() == R.id.edit_profile) {
            openEdition();
        }

        return super.onOptionsItemSelected(item);
    }

    private void openEdition() {
        startActivity(CreateProductActivity.getIntent(this, product));
    }



    private void paintView() {
        // Paint product
        ImageLoader.getInstance().displayImage(product.getImage_350(), image);
        titleTv.setText(product.getTitle());
        // The price is prefixed with "$"; for example, a price of 25 is shown as "$25".
        priceTv.setText("$" + product.getPrice());
        // For example, 3 active offers shows "3" followed by the offers_below string; zero hides
        // the label.
        if (product.getOffersActive() > 0) {
            offersTv.setText(product.getOffersActive() + getString(R.string.offers_below));
        }
        else{
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            offersTv.setVisibility(View.INVISIBLE);
        }

        // Paint offers
        if(product.getOffers() != null && product.getOffers().size()>0) paintOffers();
        else offersTv.setVisibility(View.INVISIBLE);
    }

    /**
     * The adapter shares the product's own list, so field changes made in onActivityResult show up
     * after notifyDataSetChanged.
     */
    private void paintOffers() {
        mAdapter = new BaseRecyclerAdapter<>(product.getOffers(), new OfferViewHolder.Factory(events, this));
        recycler.setAdapter(mAdapter);
    }

    /**
     * Supplies the module this activity's dependencies are resolved from.
     */
    @Override protected List<Object> getModules() {
        List<Object> objects = new ArrayList<>();
        objects.add(new MainModule());
        return objects;
    }

    /**
     * Only the product travels to the new screen, serialized into the intent.
     */
    public static Intent getIntent(Context context, ProductActive product) {
        Intent intent = new Intent(context, ProductOffersActivity.class);
        intent.putExtra(INTENT_PRODUCT, product);
        return intent;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests, or cancelled counteroffers, are ignored.
        if (requestCode==CounterofferActivity.REQUEST_COUNTEROFFER && resultCode == RESULT_OK) {
            Offer offerUpdated = (Offer) data.getSerializableExtra("INTENT_OFFER");

            // The matching offer is found through List.indexOf, which compares with Offer.equals,
            // so the returned copy is matched by equality, not by identity.
            Offer offerAdapter = product.getOffers().get(product.getOffers().indexOf(offerUpdated));
            offerAdapter.setStatus(offerUpdated.getStatus());
            offerAdapter.setCounteroffer(offerUpdated.getCounteroffer());
            // Redraws every row, since only the list contents changed and no position is recorded.
            mAdapter.notifyDataSetChanged();

            // Keep the cached dashboard data in sync with the updated offer
            List<Offer> offerList = bundleDashboard.getSellingData().getOffers_active_per_product().get(
product.getId_product());
            // If the dashboard has no list cached for this product, or the offer is not in it (pos
            // is -1), the cache is left unchanged.
            if(offerList!=null){
                int pos = offerList.indexOf(offerUpdated);
                if(pos!=-1){
                    Offer offerBundle = offerList.get(pos);
                    offerBundle.setCounteroffer(offerUpdated.getCounteroffer());
                    offerBundle.setStatus(offerUpdated.getStatus());
                }
            }




        }
    }
}
