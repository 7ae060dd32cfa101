/*
 * Screen where the user answers a received offer with a lower counteroffer. onCreate sends an
 * analytics screen view, binds the views, reads the Offer from the launching intent and shows its
 * price and offer amount. Pressing the keyboard's send action validates the typed amount and calls
 * MakeCounterOfferInteractor. On success the offer is updated and handed back with RESULT_OK under
 * the same INTENT_OFFER key it arrived with. Callers build the launch intent with the static
 * getIntent(Context, Offer).
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CounterofferActivity extends DraralixBaseActivity {
    public static final String INTENT_OFFER = "INTENT_OFFER";
    public static final int REQUEST_COUNTEROFFER = 10;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.initial_price_tv)
    TypefacedTextView initialPriceTv;
    @InjectView(R.id.offer_tv)
    TypefacedTextView offerTv;
    @InjectView(R.id.counteroffer_et)
    TypefacedEditText counterofferEt;
    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;
    /**
     * Read from the intent in onCreate, changed only after a successful counteroffer, and returned
     * to the caller.
     */
    Offer offer;
    @Inject
    MakeCounterOfferInteractor counterOfferInteractor;
    private Tracker t;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_counteroffer);

        // [Analytics] Obtain the shared Tracker instance.
        ApplicationDraralix application = (ApplicationDraralix) getApplication();
        t = application.getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("CounterOffer Activity");
        t.send(new HitBuilders.AppViewBuilder().build());


        // Has to follow setContentView and come before the toolbar and title are used, or those
        // fields are still null.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBarTitle.setText(getString(R.string.selling_active));

        // The intent must carry an Offer under INTENT_OFFER, as getIntent(Context, Offer) puts it,
        // because paintView dereferences it at once.
        offer = (Offer) getIntent().getSerializableExtra(INTENT_OFFER);

        paintView();
    }

    private void paintView() {
        initialPriceTv.setText(offer.getPrice());
        offerTv.setText(offer.getOffer());

        counterofferEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the send action, so any other editor action keeps its default
                // handling.
                boolean isSend = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendCounterOffer();
                    isSend = true;
                }
                return isSend;
            }
        });
    }

    private void sendCounterOffer() {
        final String counterOfferAmount = counterofferEt.getText().toString();

        // Empty input shows the generic error without attempting to parse.
        if (TextUtils.isEmpty(counterOfferAmount)) {
            CustomToast.show(getString(R.string.error_counteroffer));
        } else {
            try {
                // Both strings are parsed as doubles. With price "50", typing "50" or "60" gives
                // the higher-than-initial error, "0.5" gives the minimum-1 error, and "30" is
                // sent. The higher check runs first.
                final double amount = Double.parseDouble(counterOfferAmount);
                final double initialAmount = Double.parseDouble(offer.getPrice());
                if (amount >= initialAmount) {
                    CustomToast.show(getString(R.string.error_counteroffer_higher_than_initial));
                } else if (amount < 1) {
                    CustomToast.show(getString(R.string.counteroffer_minimum_1));
                } else {
                    showProgress();
                    // The parsed double is sent, but the raw typed text is what gets stored in the
                    // offer on success.
                    counterOfferInteractor.execute(offer.getId_offer(), amount, new MakeCounterOfferInteractor.MakeCounterOfferInteractorCallback() {
                        @Override
                        public void onCounterofferOK() {
                            hideProgress();
                            offer.setCounteroffer(counterOfferAmount);
                            // The returned offer is marked with the literal status "counteroffer"
                            // alongside the new amount.
                            offer.setStatus("counteroffer");
                            CustomToast.show(getString(R.string.counteroffer_successful));
                            returnResult();
                        }

                        @Override
                        public void onCounterofferError(String msg) {
                            hideProgress();
                            CustomToast.show(msg);
                        }
                    });
                }
            } catch (Exception ex) {
                CustomToast.show(getString(R.string.error_counteroffer));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes without calling setResult, so the caller gets RESULT_CANCELED and
        // the original offer is unchanged.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }

    public void returnResult() {
        // Reuses the launching intent, so its other extras go back too, with INTENT_OFFER replaced
        // by the updated offer.
        final Intent mIntent = getIntent();
        mIntent.putExtra(INTENT_OFFER, offer);

        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Static overload, separate from the instance getIntent() that returnResult calls. It puts the
     * offer under the key that onCreate reads.
     */
    public static Intent getIntent(Context context, Offer offer) {
        Intent mIntent = new Intent(context, CounterofferActivity.class);
        mIntent.putExtra(INTENT_OFFER, offer);
        return mIntent;
    }
}
