package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.asynctask.TwitterShare;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's credit and referral code, and shares the code on Twitter. The three values come
 * as String extras from the settings screen.
 */
public class FreeCreditActivity extends DraralixBaseActivity {

    public static final String EXTRA_CREDIT_AMOUNT = "credit_amount";
    public static final String EXTRA_CREDIT_EXPIRY = "credit_expiry";
    public static final String EXTRA_REFERRAL_CODE = "referral_code";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.action_bar_title)
    TypefacedTextView actionBarTitle;
    @InjectView(R.id.free_credit_amount)
    TypefacedTextView creditAmountTv;
    @InjectView(R.id.free_credit_expiry)
    TypefacedTextView creditExpiryTv;
    @InjectView(R.id.free_credit_referral_code)
    TypefacedTextView referralCodeTv;
    @InjectView(R.id.free_credit_twitter_btn)
    Button twitterBtn;

    String referralCode;
    private Tracker tracker;

    public static Intent getIntent(Context context) {
        return new Intent(context, FreeCreditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_credit);

        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("FreeCredit Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        ButterKnife.inject(this);
        actionBarTitle.setText("FREE CREDIT");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        referralCode = getIntent().getStringExtra(EXTRA_REFERRAL_CODE);
        creditAmountTv.setText("$" + getIntent().getStringExtra(EXTRA_CREDIT_AMOUNT));
        creditExpiryTv.setText(getIntent().getStringExtra(EXTRA_CREDIT_EXPIRY));
        referralCodeTv.setText(referralCode);

        twitterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tweet is sent from onActivityResult once the Twitter login returns RESULT_OK.
                Intent i = new Intent(FreeCreditActivity.this, TwitterLoginAcivity.class);
                i.putExtra(TwitterLoginAcivity.LOGIN_NATURE, TwitterLoginAcivity.LOGIN_TO_NEW_ACC);
                startActivityForResult(i, TwitterLoginAcivity.TWITTER_REQ_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TwitterLoginAcivity.TWITTER_REQ_CODE && resultCode == Activity.RESULT_OK) {
            new TwitterShare(this, referralCode).execute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
}
