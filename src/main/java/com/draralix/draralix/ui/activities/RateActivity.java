/*
 * Lets the user grade the other party of a payment from A to E, add a text review and send it to
 * the rateUser endpoint. onCreate reads either a product or an offer extra, shows the pictures and
 * a formatted price from it, and tags each rating bar child with its index. Tapping a child sets
 * the grade and recolors the bar. Tapping submit checks that a grade was chosen and sends the
 * rating with ids taken from the same product or offer. A successful response swaps in a
 * confirmation layout and moves to the dashboard two seconds later.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RateActivity extends DraralixBaseActivity implements View.OnClickListener {

    public static int RATE_CALLBACK = 101;
    @Inject
    WebServices webServices;
    @Inject
    UserManagement userManagement;
    @InjectView(R.id.activity_rate_tv_price)
    TypefacedTextView tv_product_price;
    @InjectView(R.id.activity_rate_et_feedback)
    TypefacedEditText et_feedback;
    @InjectView(R.id.activity_rate_iv_cancel)
    ImageView iv_cancel;
    @InjectView(R.id.activity_rate_iv_product)
    CircleImageView iv_product;
    @InjectView(R.id.activity_rate_iv_profile)
    CircleImageView iv_profile;
    @InjectView(R.id.activity_rate_rate_bar)
    LinearLayout ll_rate_bar;
    @InjectView(R.id.activity_rate_submit_btn)
    TypefacedButton btn_submit;


    private Tracker t;

    Product product;
    Offer offer;
    /**
     * Empty until a rating bar item is tapped; submit refuses to send while it is empty, and a
     * later tap replaces it.
     */
    String grade = "";

    /**
     * Returns an intent with no extras; the caller must add a product or offer extra, since
     * onCreate dereferences one of them.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, RateActivity.class);

        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        ButterKnife.inject(this);

        btn_submit.setOnClickListener(this);

        // A product extra selects the seller variant of the screen; when it is absent, the offer
        // extra is used instead and must be present.
        product = (Product) getIntent().getSerializableExtra("product");

        t = ((ApplicationDraralix) getApplication()).getTracker(
                ApplicationDraralix.TrackerName.APP_TRACKER);

        t.setScreenName(product == null ? "Rate Buyer Activity" : "Rate Seller Activity");
        t.send(new HitBuilders.AppViewBuilder().build());

        if (product == null) {
            offer = (Offer) getIntent().getSerializableExtra("offer");
            populateOfferViews();
        } else {
            populateProductViews();
        }

        // Children get tags from 0 to count minus one, and onClick maps these tags to grades;
        // every child must be a TypefacedTextView or the cast throws.
        for (int i = 0; i < ll_rate_bar.getChildCount(); i++) {
            TypefacedTextView tv = (TypefacedTextView) ll_rate_bar.getChildAt(i);
            tv.setOnClickListener(this);
            tv.setTag(i);
        }
    }

    //initialize product views
    public void populateProductViews() {
        ImageLoader.getInstance().displayImage(product.buyer.getPicture_350(), iv_profile);
        ImageLoader.getInstance().displayImage(product.getImage_350(), iv_product);
        // Formats the price string with two decimals: for example "12.5" becomes "$12.50" and "7"
        // becomes "$7.00". A non-numeric price throws a NumberFormatException.
        tv_product_price.setText("$" + new DecimalFormat("0.00").format(Float.parseFloat(product.getPrice())));
    }

    //initialize offer views
    public void populateOfferViews() {
        // Shows the offering user's picture and the value of getOffer instead of the product
        // price, formatted the same way, so "30" shows as "$30.00".
        ImageLoader.getInstance().displayImage(offer.getUser().getPicture_350(), iv_profile);
        ImageLoader.getInstance().displayImage(offer.getProduct().getImage_350(), iv_product);
        tv_product_price.setText("$" + new DecimalFormat("0.00").format(Float.parseFloat(offer.getOffer())));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                res = true;
                break;


            default:
                res = super.onOptionsItemSelected(item);
                break;
        }

        return res;

    }


    /**
     * Bound to the cancel image; closes the screen without sending a rating.
     */
    @OnClick(R.id.activity_rate_iv_cancel)
    public void onClickCancel() {
        finish();
    }


    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(MainModule.class);
        return modules;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The submit button has no tag, so position is null for it, and only the grade items reach
        // the switch below.
        Integer position = (Integer) v.getTag();


        //handle submit button click
        if (v.getId() == R.id.activity_rate_submit_btn) {
            // The return stops here only when no grade is chosen; after submitRateing is called
            // the method goes on, but position is null, so nothing else happens.
            if (grade.isEmpty()) {
                CustomToast.show("Please select a appropriate Grade.");
                return;
            } else {
                // The payment id and the rated user come from whichever extra was supplied. The
                // review is the Feedback field's text.
                if (product == null) {
                    submitRateing(offer.getUser().getId_user(), offer.id_payment, grade, et_feedback.getText().toString());
                } else {
                    submitRateing(product.buyer.getId_user(), product.id_payment, grade, et_feedback.getText().toString());
                }
            }
        }


        // For example, tapping the third item (tag 2) sets grade to C, paints that item yellow and
        // grays the others. A tag above 4 leaves grade unchanged but still grays every other item.
        if (position != null) {
            //change background drawable according to selection and set grade
            switch (position) {
                case 0:
                    grade = "A";
                    v.setBackground(getResources().getDrawable(R.drawable.blue_light_rate));
                    break;
                case 1:
                    grade = "B";
                    v.setBackground(getResources().getDrawable(R.drawable.blue_dark_rate));
                    break;
                case 2:
                    grade = "C";
                    v.setBackground(getResources().getDrawable(R.drawable.yellow_rate));
                    break;
                case 3:
                    grade = "D";
                    v.setBackground(getResources().getDrawable(R.drawable.red_light_rate));
                    break;
                case 4:
                    grade = "E";
                    v.setBackground(getResources().getDrawable(R.drawable.red_dark_rate));
                    break;
            }
            drawRatingBarColor(position);
        }
    }

    //set default background
    public void drawRatingBarColor(int position) {
        // Skips the selected index so the color set in onClick stays; every other child goes back
        // to the gray circle, which also clears an earlier selection.
        for (int i = 0; i < ll_rate_bar.getChildCount(); i++) {
            TypefacedTextView tv = (TypefacedTextView) ll_rate_bar.getChildAt(i);
            if (i != position) {
                tv.setBackground(getResources().getDrawable(R.drawable.gray_rate_circle));
            }
        }
    }

    //hit submit Rating api
    public void submitRateing(String idRateduser, String idPayment, String grade, String review) {
        // The callback form of the call runs asynchronously, so the showProgress below still runs
        // before any result arrives; both callbacks hide the progress again.
        webServices.ApiInterface().rateUser(userManagement.getUserId(), userManagement.getToken(),
                idRateduser, idPayment, grade, review, new Callback<BaseResult<Boolean>>() {
            @Override
            public void success(BaseResult<Boolean> booleanBaseResult, Response response) {
                hideProgress();
                // Only a status of "true", in any letter case, counts as success; any other status
                // leaves the form in place with an error toast.
                if (booleanBaseResult.getStatus().equalsIgnoreCase("true")) {
                    CustomToast.show("Done");
                    setContentView(R.layout.layout_rate_done);
                    // After 2000 ms the dashboard is opened through DraralixMainActivity and this
                    // activity finishes, so the confirmation layout stays visible for two seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final Intent i = DraralixMainActivity.getIntent(RateActivity.this, R.id.btn_menu_dashboard);
                            i.putExtra("INTENT_DASHBOARD", DashboardActivity.DASHBOARD);
                            startActivity(i);
                            finish();
                        }
                    }, 2000);

                } else {
                    CustomToast.show("Error while rating.");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                // Network or conversion errors show the error message, and the form stays open so
                // the user can submit again.
                CustomToast.show(error.getMessage());
            }
        });
        showProgress();
    }


}
