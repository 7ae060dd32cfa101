/*
 * Lets the user type a pick-up code for a product's offer and submit it with the keyboard's send
 * action. onCreate logs a screen hit, binds views, connects the presenter, and reads the product
 * and list position from the intent. sendPickUpCode rejects an empty code with a toast; otherwise
 * it passes the offer id and code to the presenter. On success the product is updated in place and
 * returned, with the same position, as an OK result.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.presenters.SendPickUpCodePresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SendPickUpCodeActivity extends DraralixBaseActivity implements SendPickUpCodePresenter.View {

    public static final String INTENT_PRODUCT = "INTENT_PRODUCT";
    public static final int REQUEST_CODE = 103;
    @InjectView(R.id.pick_up_code_et)
    TypefacedEditText pickUpCodeEt;
    @InjectView(R.id.close_btn)
    ImageButton closeBtn;
    @Inject
    SendPickUpCodePresenter presenter;
    Product product;
    private Tracker t;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_pick_up_code);

        t = ((ApplicationDraralix) getApplication()).getTracker(
                ApplicationDraralix.TrackerName.APP_TRACKER);

        t.setScreenName("SendPickUpCode Activity");
        t.send(new HitBuilders.AppViewBuilder().build());

        ButterKnife.inject(this);
        presenter.setView(this);

        product = (Product) getIntent().getSerializableExtra(INTENT_PRODUCT);
        // Defaults to 0 when the caller sent no "position". The value is only echoed back in the
        // result.
        pos = getIntent().getIntExtra("position", 0);

        pickUpCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the send action submits. Returning false lets other editor actions keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendPickUpCode();
                    return true;
                }
                return false;
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendPickUpCode() {
        // isEmpty checks length only, so a code of spaces passes and is sent as typed.
        if(TextUtils.isEmpty(pickUpCodeEt.getText().toString())) {
            CustomToast.show(getString(R.string.error_pickup_code_empty));
        }
        else
            presenter.sendPickUpCode(product.getOffer().getId_offer(), pickUpCodeEt.getText().toString());
    }

    @Override
    protected List<Object> getModules() {
        List<Object> list = new ArrayList<>();
        list.add(new MainModule());
        return list;
    }

    public static Intent getIntent(Context context, Product product) {
        Intent i = new Intent(context, SendPickUpCodeActivity.class);
        i.putExtra(INTENT_PRODUCT, product);
        return i;
    }

    @Override
    public void onSendPickUpCodeError(String message) {
        CustomToast.show(message);
    }

    @Override
    public void onSendPickUpCodeOK() {
        // The sold date is today in yyyy-MM-dd, in the device's default time zone.
        product.setSold_date((new SimpleDateFormat("yyyy-MM-dd")).format(new Date()));
        product.setRating("0");
        product.getOffer().setPickup_code(pickUpCodeEt.getText().toString());
        // With a Context argument this calls the static getIntent overload, not
        // Activity.getIntent, so the result intent carries the updated product under
        // INTENT_PRODUCT.
        Intent iResult = getIntent(this,product);
        iResult.putExtra("position",pos);
        // The result is set before finish so it is delivered to the caller.
        setResult(Activity.RESULT_OK,iResult);
        finish();
    }
    /**
     * List position read in onCreate and returned unchanged in the OK result.
     */
    int pos;
}
