/*
 * Shows one dashboard list, either offers being bought or products being sold, chosen by an int
 * type passed in the launching Intent. onCreate reads that type and the buying and selling results
 * from the injected BundleDashboard, gives them to the presenter and prepares the RecyclerView.
 * The presenter answers through the View methods: it sets the title, shows an empty message or
 * installs a list adapter. Two click listeners send row and button taps to presenter actions or to
 * RateActivity, and the same type decides which actions run. A rating result that reports success
 * closes the screen.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.api_model.DashboardBuyingResult;
import com.draralix.draralix.model.api_model.DashboardSellingResult;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.DividerItemDecoration;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.dashboard_adapters.DashboardSellingViewHolder;
import com.draralix.draralix.ui.adapters.dashboard_adapters.DashboardViewHolder;
import com.draralix.draralix.ui.presenters.BundleDashboard;
import com.draralix.draralix.ui.presenters.DashboardActivityPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DashboardActivity extends DraralixBaseActivity implements DashboardActivityPresenter.View {
    public static final String INTENT_TYPE = "INTENT_TYPE";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.empty_tv)
    TypefacedTextView emptyTv;
    @InjectView(R.id.container)
    FrameLayout container;
    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    /**
     * Type codes carried under INTENT_TYPE: 0 to 3 are buying lists and 4 to 6 are selling lists.
     * The chosen value goes to both view-holder factories and is checked again by the click
     * listeners.
     */
    public static final int DASHBOARD_BUYING_MY_TURN = 0;
    public static final int DASHBOARD_BUYING_SELLER_TURN = 1;
    public static final int DASHBOARD_BUYING_EXPIRED = 2;
    public static final int DASHBOARD_BUYING_PURCHASED = 3;
    public static final int DASHBOARD_SELLING_ACTIVE = 4;
    public static final int DASHBOARD_SELLING_INACTIVE = 5;
    public static final int DASHBOARD_SELLING_SOLD = 6;
    public static final int DASHBOARD = 7;

    public static final String INTENT_BUYING = "INTENT_BUYING";
    public static final String INTENT_SELLING = "INTENT_SELLING";

    /**
     * Any int is stored as given; onCreate falls back to DASHBOARD_BUYING_MY_TURN only when the
     * extra is missing.
     */
    public static Intent getIntent(Context context, int typeDashboard) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra(INTENT_TYPE, typeDashboard);
        return intent;
    }

    @Inject
    BundleDashboard bundleDashboard;
    @Inject
    DashboardActivityPresenter presenter;

    /**
     * Set once in onCreate and read later by the adapters and listeners, so it stays fixed for the
     * life of this screen.
     */
    private int type;

    /**
     * Each adapter is created only when the presenter calls the matching onUpdateRecycler method.
     * The buying listener reads mBuyingAdapter and the selling listener reads mSellingAdapter.
     */
    private BaseRecyclerAdapter<Offer, DashboardViewHolder> mBuyingAdapter;
    private BaseRecyclerAdapter<Product, DashboardSellingViewHolder> mSellingAdapter;

    /**
     * Kept so the rating actions can take the Serializable offer or product from these results by
     * row position.
     */
    private DashboardBuyingResult buyingData;
    private DashboardSellingResult sellingData;
    List<String> urisImages = new ArrayList<>();
    private Tracker t;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Get tracker.
        t = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        // Set screen name.
        t.setScreenName("Dashboard Activity");
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
        // Must come after setContentView, because the views are found in the inflated layout;
        // without this, toolbar would still be null on the next line.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden, so titles appear in actionBarTitle through setTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        type = getIntent().getIntExtra(INTENT_TYPE, DASHBOARD_BUYING_MY_TURN);

        buyingData = bundleDashboard.getBuyingData();
        sellingData = bundleDashboard.getSellingData();

        // setView comes before setData, so the presenter already holds this view when it receives
        // the data.
        presenter.setView(this);
        presenter.setData(type, buyingData, sellingData);

        recycler.setItemAnimator(new DefaultItemAnimator());

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Rows are stacked vertically, and the divider drawable is drawn between them.
        recycler.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider));

    }

    private Paint getDisviderPaint(){
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setColor(getResources().getColor(R.color.gray_medium));
        paint.setAntiAlias(true);
        paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 1));
        return paint;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate just closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(MainModule.class);
        return modules;
    }

    @Override
    public void showError(String error) {
        CustomToast.show(error);
    }

    @Override
    public void setTitle(String title) {
        // Writes to the toolbar's own text view, because the action bar title is turned off.
        actionBarTitle.setText(title);
    }

    @Override
    public void showEmptyMessage(Spannable spannable) {
        emptyTv.setVisibility(View.VISIBLE);
        // LinkMovementMethod lets clickable spans in the message react to taps; without it, links
        // are drawn but do nothing.
        emptyTv.setMovementMethod(LinkMovementMethod.getInstance());
        emptyTv.setText(spannable);
    }

    @Override
    public void onUpdateRecyclerBuying(List<Offer> offers) {
        // Each call builds a new adapter that replaces any earlier one; the factory also receives
        // the click listener and type.
        mBuyingAdapter = new BaseRecyclerAdapter<>(offers, new DashboardViewHolder.Factory(eventsBuyingClickListener, this, type));
        recycler.setAdapter(mBuyingAdapter);
    }

    @Override
    public void onUpdateRecyclerSelling(List<Product> products) {
        mSellingAdapter = new BaseRecyclerAdapter<>(products, new DashboardSellingViewHolder.Factory(eventsSellingClickListener, this, type));
        recycler.setAdapter(mSellingAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the dashboard only when RateActivity returns OK and its "rated" extra is true,
        // since that extra defaults to false. The presenter still gets every result on the next
        // call, even while finishing.
        if (resultCode == Activity.RESULT_OK && requestCode == RateActivity.RATE_CALLBACK && data.getBooleanExtra("rated", false)) {
            finish();
        }
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Buying rows ignore whole-row taps; only taps on their buttons, routed by view id, do
     * anything.
     */
    EventsClickListener eventsBuyingClickListener = new EventsClickListener() {
        @Override
        public void onItemClickListener(View view, int position) {
        }

        @Override
        public void onItemSubViewClickListener(int position, int viewId, View view) {

            switch (viewId) {

                case R.id.left_btn:
                    presenter.openCheckout(mBuyingAdapter.getItem(position));
                    break;

                case R.id.right_btn:

                    // The right button depends on type: MY_TURN opens pay-and-checkout, EXPIRED
                    // shows the product, and every other type does nothing.
                    if (type == DASHBOARD_BUYING_MY_TURN) {
                        presenter.openPayAndCheckout(mBuyingAdapter.getItem(position));
                    }
                    else if(type == DASHBOARD_BUYING_EXPIRED) {
                        Offer offer = mBuyingAdapter.getItem(position);
                        Product product = offer.getProduct();
                        // Copies the offer id onto its product first, so the product screen gets
                        // the expired offer's id.
                        product.setOffer_id(offer.getId_offer());
                        presenter.showProduct(product);
                    }
                    break;

                case R.id.left_pickup_btn:

                     // Contacts the owner of the offer's product, passing that user id together
                     // with the product.
                     presenter.showContact(mBuyingAdapter.getItem(position).getProduct().getId_user(),
                            mBuyingAdapter.getItem(position).getProduct());

                    break;

                case R.id.layout_pickup_item_confirmed_and_rate: {
                    Intent i = RateActivity.getIntent(DashboardActivity.this);
                    Bundle bundle = new Bundle();
                    // The offer comes from buyingData's purchased list at the tapped position and
                    // is sent under the "offer" key. RATE_CALLBACK is the request code that
                    // onActivityResult checks.
                    bundle.putSerializable("offer",
                            buyingData.getOffers_purchased().get(position));
                    i.putExtras(bundle);
                    startActivityForResult(i, RateActivity.RATE_CALLBACK);

                    break;
                }

                case R.id.layout_green_confirmation_rate_seller: {
                    // Same rating launch as the confirmed-pickup layout, for the green
                    // confirmation layout.
                    Intent i = RateActivity.getIntent(DashboardActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("offer",
                            buyingData.getOffers_purchased().get(position));
                    i.putExtras(bundle);
                    startActivityForResult(i, RateActivity.RATE_CALLBACK);
                    break;
                }

                case R.id.what_btn:

                    presenter.openPickUpCodeInfo();
                    break;

                // Taps on any other view id are ignored.
                default:
            }
        }
    };

    /**
     * Create interface to handle the selling events
     */
    EventsClickListener eventsSellingClickListener = new EventsClickListener() {
        @Override
        public void onItemClickListener(View view, int position) {
            // A whole-row tap opens the product and its offers only on the active selling list.
            if (type == DASHBOARD_SELLING_ACTIVE) {
                presenter.showProductAndOffers(mSellingAdapter.getItem(position));
            }
        }

        @Override
        public void onItemSubViewClickListener(int position, int viewId, View view) {

            switch (viewId) {

                // Both ids fall through to the same relist action.
                case R.id.relist_img:
                case R.id.complete_listing_btn: {
                    presenter.relistProduct(mSellingAdapter.getItem(position));
                    break;
                }

                case R.id.edit_btn:
                // Both ids fall through to the same edit action.
                case R.id.complete_btn: {
                    presenter.editProduct(mSellingAdapter.getItem(position));
                    break;
                }

                case R.id.left_pickup_btn: {

                    // Contacts the buyer of this product by the buyer's user id.
                    String id = mSellingAdapter.getItem(position).buyer.getId_user();
                    presenter.showContact_Buyer( id, mSellingAdapter.getItem(position));
                    break;
                }

                case R.id.right_pickup_btn: {
                    // The row position is passed along with the product.
                    presenter.openPickUp(mSellingAdapter.getItem(position), position);
                    break;
                }

                case R.id.layout_green_confirmation_rate_seller: {
                    Intent i = RateActivity.getIntent(DashboardActivity.this);
                    Bundle bundle = new Bundle();
                    // The product comes from sellingData's sold list at the tapped position and is
                    // sent under the "product" key, not "offer".
                    bundle.putSerializable("product",
                            sellingData.getProducts_sold().get(position));
                    i.putExtras(bundle);
                    startActivityForResult(i, RateActivity.RATE_CALLBACK);
                    break;
                }

                case R.id.what_btn: {
                    presenter.openPickUpCodeInfo();
                    break;
                }

                default:
            }
        }
    };

}
