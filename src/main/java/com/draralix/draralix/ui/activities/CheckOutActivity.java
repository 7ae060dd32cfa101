/*
 * Runs checkout for a product bought directly or through an offer, with optional store credit and
 * payment through the Braintree drop-in. onCreate reads the extras, paintView sets totalPrice and
 * the price rows, and a credit-balance request starts whose reply comes back to this class's own
 * success and failure. applyCredit lowers totalPrice by the credit and, when that covers
 * everything, makes checkout pay at once with an empty nonce. Otherwise checkout fetches a client
 * token, opens the drop-in, and onActivityResult passes the returned nonce to postNonceToServer. A
 * confirmed payment returns both extras to the caller and opens the purchased dashboard.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.domain.utils.NumberHandling;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.ClientToken;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.braintreepayments.api.dropin.BraintreePaymentActivity;
import com.braintreepayments.api.dropin.Customization;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the Retrofit callback only for the credit-balance request started in
 * getCreditbalance; the token and payment calls use their own anonymous callbacks.
 */
public class CheckOutActivity extends DraralixBaseActivity implements Callback<BaseResult<String>> {

    public static final int REQUEST_CODE = 101;
    /**
     * Extra keys used both on the launching intent and on the result intent that returnResult
     * sets.
     */
    public static final String INTENT_OFFER = "INTENT_OFFER";
    public static final String INTENT_PRODUCT = "INTENT_PRODUCT";
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.title_tv)
    TypefacedTextView titleTv;
    @InjectView(R.id.initial_price_tv)
    TypefacedTextView initialPriceTv;
    @InjectView(R.id.your_offer_tv)
    TypefacedTextView yourOfferTv;
    @InjectView(R.id.transaction_fee_tv)
    TypefacedTextView transactionFeeTv;
    @InjectView(R.id.total_tv)
    TypefacedTextView totalTv;
    @InjectView(R.id.checkout_btn)
    TypefacedButton checkoutBtn;
    @InjectView(R.id.apply_credit_btn)
    TypefacedButton applyCreditBtn;
    @Inject
    WebServices webServices;
    @Inject
    UserManagement userManagement;
    String token;
    /**
     * creditBal is set only by a successful balance reply, rounded to two decimals; creditToApply
     * is the part of it that applyCredit takes off the price, and it is what the payment call
     * reports.
     */
    Float creditBal;
    Float remainTotal;
    Float creditToApply;
    Float remainCredit;
    private Offer offer;
    private Product product;
    private String id;
    private String title;
    /**
     * Amount still owed, as text, shared by the drop-in, the analytics event and the payment
     * calls; paintView sets it with two decimals and applyCredit may replace it.
     */
    private String totalPrice;
    /**
     * gotCredit means a positive balance arrived; gettingCredit is cleared only when a balance
     * request fails, which turns the next tap on the credit button into a retry.
     */
    private boolean gotCredit = false;
    private boolean gettingCredit = true;
    private DecimalFormat formatDecimal;
    /**
     * Set when the drop-in returns a payment so that onResumeFragments can show progress after the
     * activity resumes; every payment reply clears it.
     */
    boolean showProgressDialog = false;
    Float totalAmt;
    private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout);

        ApplicationDraralix application = (ApplicationDraralix) getApplication();
        tracker = application.getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("CheckOut Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        // Views must be bound before setSupportActionBar and paintView, which both read them.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only one of offer and product is expected; paintView uses product when present and
        // otherwise reads offer.
        offer = (Offer) getIntent().getSerializableExtra(INTENT_OFFER);
        product = (Product) getIntent().getSerializableExtra(INTENT_PRODUCT);

        // Always two fraction digits and a point whatever the device locale, e.g. 12.5 becomes
        // "12.50", so the text parses back as a float and the server reads the same amount.
        formatDecimal = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // paintView runs before getCreditbalance because the balance reply parses the totalPrice
        // it sets.
        paintView();
        checkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled before the token request so repeated taps cannot start a second
                // payment. A failed token request, a closed drop-in or a refused payment enables
                // it again.
                v.setEnabled(false);
                createToken();
            }
        });

        getCreditbalance();

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // onActivityResult runs before the activity resumes, so the progress requested there is
        // shown at this point instead; the flag is cleared first so it shows once.
        if (showProgressDialog) {
            showProgressDialog = false;
            showProgress();
        }
    }

    /**
     * Can run again from applyCredit after a failed attempt; it sets gettingCredit so that taps
     * while loading do not start another request.
     */
    public void getCreditbalance() {

        gettingCredit = true;
        applyCreditBtn.setText("Loading...");
        webServices.ApiInterface().getCredit(userManagement.getUserId(), userManagement.getToken(), this);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The up arrow closes the screen without setting a result, so the caller gets no
        // RESULT_OK.
        if(menuItem.getItemId()== android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Picks the image, title, list price and amount to pay, then fills the rows. For an offer the
     * amount is the counteroffer when one exists, else the original offer; a direct product pays
     * its list price.
     */
    private void paintView() {

        String imagePath;
        String initial;
        String offered;
        if(product!=null){
            imagePath = product.getImage_350();
            title = product.getTitle();
            initial = product.getPrice();
            offered = product.getPrice();
        } else {
            imagePath = offer.getProduct().getImage_350();
            title = offer.getTitle();
            initial = offer.getProduct().getPrice();
            if(offer.getCounteroffer() == null)
            {
                offered = offer.getOffer();
            } else {
                offered = offer.getCounteroffer();
            }

        }

        // The amount comes from text, so a value such as "15" gives 15.0 and totalPrice "15.00"; a
        // non-numeric string throws here.
        Float off = Float.parseFloat(offered) * 1;
        totalAmt = off;

        // The transaction fee row always shows zero, so the total is the offered amount alone.
        String taf = formatDecimal.format(0.00) ;
        totalPrice = formatDecimal.format(off);
        ImageLoader.getInstance().displayImage(imagePath, image);
        titleTv.setText(title);
        initialPriceTv.setText("$" + NumberHandling.decimalFormater(initial));
        yourOfferTv.setText("$" + NumberHandling.decimalFormater(offered));
        transactionFeeTv.setText("$" + NumberHandling.decimalFormater(taf));
        totalTv.setText("$" + totalPrice);
    }

    /**
     * Has effect only once a positive balance has arrived; then it subtracts the credit once and
     * disables itself. Example: a total of "15.00" with credit 10 leaves 5.0 to pay through the
     * drop-in, while credit 20 applies 15 and sets the total to "0.00".
     */
    @OnClick(R.id.apply_credit_btn)
    public void applyCredit() {

        if (gotCredit) {

            Float totPrice = Float.parseFloat(totalPrice);

            if (totPrice > creditBal) {
                // Partial cover: the remainder is paid through the drop-in, so checkout keeps its
                // token flow.
                remainTotal = totPrice - creditBal;
                creditToApply = creditBal;
                totalPrice = String.valueOf(remainTotal);
                totalTv.setText("$" + totalPrice);
                applyCreditBtn.setText("CREDIT APPLIED");
                applyCreditBtn.setTextColor(getResources().getColor(R.color.bt_black));
                applyCreditBtn.setBackgroundResource(R.drawable.shape_rectangular_black);

            } else if (totPrice < creditBal) {
                // Full cover: checkout is rewired to skip the token and drop-in and post an empty
                // nonce straight away, as the exact-match branch below also does.
                remainCredit = creditBal - totPrice;
                creditToApply = totPrice;
                totalPrice = "0.00";
                totalTv.setText("$" + totalPrice);
                checkoutBtn.setBackgroundResource(R.drawable.green_gradient);
                checkoutBtn.setText("Get It for Free");
                applyCreditBtn.setText("CREDIT APPLIED");
                applyCreditBtn.setTextColor(getResources().getColor(R.color.bt_black));
                applyCreditBtn.setBackgroundResource(R.drawable.shape_rectangular_black);
                checkoutBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setEnabled(false);
                        postNonceToServer("");
                    }
                });
            } else if (totPrice.floatValue() == creditBal.floatValue()) {
                creditToApply = totPrice;
                totalPrice = "0.00";
                totalTv.setText("$" + totalPrice);
                applyCreditBtn.setTextColor(getResources().getColor(R.color.bt_black));
                applyCreditBtn.setBackgroundResource(R.drawable.shape_rectangular_black);
                checkoutBtn.setBackgroundResource(R.drawable.green_gradient);
                checkoutBtn.setText("Get It for Free");
                applyCreditBtn.setText("CREDIT APPLIED");
                checkoutBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setEnabled(false);
                        postNonceToServer("");
                    }
                });
            }
            // Disabled after any branch so the credit cannot be subtracted twice.
            applyCreditBtn.setEnabled(false);
        } else {
            // After a failed balance request a tap retries it; while a request is in flight the
            // toast shows instead.
            if(!gettingCredit){
                getCreditbalance();
            } else {
                CustomToast.show("Credit balance is too low, get credit by share this app.");
            }
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }

    /**
     * Runs only from the checkout click, which has already disabled the button, so every path that
     * does not open the drop-in enables it again.
     */
    private void createToken() {

        // The drop-in opens only on status "true". Any other status shows nothing and lets the
        // user try again.
        webServices.ApiInterface().paymentCreateBraintreeClientToken(userManagement.getUserId(), userManagement.getToken(), new Callback<BaseResult<ClientToken>>() {
            @Override
            public void success(BaseResult<ClientToken> result, Response response) {
                if ("true".equals(result.getStatus())) {
                    onBraintreeSubmit(result.getResult().getClient_token());
                } else {
                    checkoutBtn.setEnabled(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CustomToast.show(getString(R.string.problem_buying_product));
                checkoutBtn.setEnabled(true);
            }
        });

    }

    /**
     * Picks the endpoint from what is being bought: an offer, or a product carrying a non-empty
     * offer id, goes to the offer payment call with that id; any other product goes to the product
     * call with its product id. All three send totalPrice and creditToApply as text, plus the
     * nonce, which is empty on the full-credit path.
     */
    void postNonceToServer(String nonce) {

        if (offer != null) {
            id = offer.getId_offer();
            // The three callbacks behave alike: status "true" clears progress, returns the result
            // and opens the purchased dashboard; any other status or a network failure clears
            // progress, shows a message and enables checkout again.
            webServices.ApiInterface().paymentCreateBraintreePaymentForoffer(userManagement.getUserId(), userManagement.getToken(), id, totalPrice, nonce, creditToApply + "", new Callback<BaseResult<Boolean>>() {
                @Override
                public void success(BaseResult<Boolean> result, Response response) {
                    if ("true".equals(result.getStatus())) {
                        showProgressDialog = false;
                        hideProgress();
                        CustomToast.show(getString(R.string.product_buyed));
                        // returnResult sets RESULT_OK and finishes; the dashboard is then started
                        // from the finishing activity.
                        returnResult();
                        startActivity(DraralixMainActivity.getIntentDashboards(CheckOutActivity.this, DashboardActivity.DASHBOARD_BUYING_PURCHASED));
                    } else {
                        showProgressDialog = false;
                        hideProgress();
                        CustomToast.show(result.getError());
                        checkoutBtn.setEnabled(true);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    showProgressDialog = false;
                    hideProgress();
                    CustomToast.show(getString(R.string.problem_buying_product));
                    checkoutBtn.setEnabled(true);
                }
            });
        } else {

            if (product.getOffer_id() != null && !product.getOffer_id().isEmpty()) {
                id = product.getOffer_id();
                webServices.ApiInterface().paymentCreateBraintreePaymentForoffer(userManagement.getUserId(), userManagement.getToken(), id, totalPrice, nonce, creditToApply + "", new Callback<BaseResult<Boolean>>() {
                    @Override
                    public void success(BaseResult<Boolean> result, Response response) {
                        if ("true".equals(result.getStatus())) {
                            showProgressDialog = false;
                            hideProgress();
                            CustomToast.show(getString(R.string.product_buyed));
                            returnResult();
                            startActivity(DraralixMainActivity.getIntentDashboards(CheckOutActivity.this, DashboardActivity.DASHBOARD_BUYING_PURCHASED));
                        } else {
                            showProgressDialog = false;
                            hideProgress();
                            CustomToast.show(result.getError());
                            checkoutBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showProgressDialog = false;
                        hideProgress();
                        CustomToast.show(getString(R.string.problem_buying_product));
                        checkoutBtn.setEnabled(true);
                    }
                });

            } else {
                id = product.getId_product();
                webServices.ApiInterface().paymentCreateBraintreePayment(userManagement.getUserId(), userManagement.getToken(), id, totalPrice, nonce, creditToApply + "", new Callback<BaseResult<Boolean>>() {
                    @Override
                    public void success(BaseResult<Boolean> result, Response response) {
                        if ("true".equals(result.getStatus())) {
                            showProgressDialog = false;
                            hideProgress();
                            CustomToast.show(getString(R.string.product_buyed));
                            returnResult();
                            startActivity(DraralixMainActivity.getIntentDashboards(CheckOutActivity.this, DashboardActivity.DASHBOARD_BUYING_PURCHASED));
                        } else {
                            showProgressDialog = false;
                            hideProgress();
                            CustomToast.show(result.getError());
                            checkoutBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showProgressDialog = false;
                        hideProgress();
                        CustomToast.show(getString(R.string.problem_buying_product));
                        checkoutBtn.setEnabled(true);
                    }
                });
            }

        }


    }

    private void sendMessage() {

        webServices.ApiInterface().sendMessages(userManagement.getToken(), userManagement.getUserId(), product.getId_product(), "", getBase64EncodedData("Hey I have purchased your product"), "", new Callback<BaseResult<String>>() {
            @Override
            public void success(BaseResult<String> baseResult, Response response) {
                System.out.println(baseResult);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Both extras are put back as received, so one of them is null.
     */
    private void returnResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(INTENT_OFFER, offer);
        returnIntent.putExtra(INTENT_PRODUCT, product);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Opens the drop-in with the server's client token and shows the title and the current
     * totalPrice, so a partial credit already applied lowers the amount displayed. Request code
     * 100 is the one onActivityResult matches.
     */
    public void onBraintreeSubmit(String token) {

        Intent intent = new Intent(this, BraintreePaymentActivity.class);
        intent.putExtra("com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN", token);
        Customization customization = new Customization.CustomizationBuilder()
                .primaryDescription(title)
                .amount(totalPrice).actionBarLogo(R.mipmap.ic_launcher).build();
        intent.putExtra("com.braintreepayments.api.dropin.EXTRA_CUSTOMIZATION", customization);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed drop-in result only lets the user tap checkout again.
        if (requestCode == 100 && resultCode == BraintreePaymentActivity.RESULT_OK) {

            // The purchase event is reported as soon as the drop-in returns a payment method,
            // before the server has confirmed the charge, with the title as both content type and
            // id.
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_revenue", totalPrice);
            eventValue.put("af_content_type", titleTv.getText().toString());
            eventValue.put("af_content_id", titleTv.getText().toString());
            eventValue.put("af_currency", "USD");
            AppsFlyerLib.trackEvent(this, "af_purchase", eventValue);

            // Makes onResumeFragments show progress while the payment call runs; each reply clears
            // it.
            showProgressDialog = true;
            String paymentMethodNonce =
                    data.getStringExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");
            postNonceToServer(paymentMethodNonce);
        } else if (requestCode == 100) {
            checkoutBtn.setEnabled(true);
        }
    }

    /**
     * Only one extra is set, and that choice decides between the offer and product paths in
     * paintView and postNonceToServer.
     */
    public static Intent getIntent(Context context, Offer offer) {
        Intent intent = new Intent(context, CheckOutActivity.class);
        intent.putExtra(INTENT_OFFER, offer);
        return intent;
    }

    public static Intent getIntent(Context context, Product product) {
        Intent intent = new Intent(context, CheckOutActivity.class);
        intent.putExtra(INTENT_PRODUCT, product);
        return intent;
    }

    /**
     * Rounds the balance to two decimals, so "7.456" becomes 7.46, then labels the button with the
     * amount that would be applied: the whole total when the credit covers it, otherwise the
     * balance. A zero or negative balance hides the button and leaves gotCredit false. A status
     * other than true offers a retry.
     */
    @Override
    public void success(BaseResult<String> stringBaseResult, Response response) {

        if (stringBaseResult.getStatus().equalsIgnoreCase("true")) {
            creditBal = Float.parseFloat(formatDecimal.format(Float.parseFloat(stringBaseResult.getResult())));
            Float totPrice = Float.parseFloat(totalPrice);
            if (creditBal > 0) {
                if(creditBal >= totPrice){
                    applyCreditBtn.setText("APPLY SECONDS CREDIT ($" + totalPrice + ")");
                } else {
                    applyCreditBtn.setText("APPLY SECONDS CREDIT ($" + creditBal + ")");
                }
            } else {
                applyCreditBtn.setVisibility(View.GONE);
            }
            if(creditBal > 0){
                gotCredit = true;
            } else {
                gotCredit = false;
            }
        } else {
            applyCreditBtn.setText("Error, click to try again.");
            gettingCredit = false;
        }
    }

    /**
     * A network failure also clears gettingCredit, so the next tap on the credit button retries.
     */
    @Override
    public void failure(RetrofitError error) {
        applyCreditBtn.setText("Error, click to try again.");
        gettingCredit = false;
    }

    private String getBase64EncodedData(String message) {

        String base64_enc_str = "";
        try {
            byte[] encData = message.getBytes("utf-8");
            base64_enc_str = Base64.encodeToString(encData, Base64.DEFAULT);

            Log.i("Base 64 ", base64_enc_str);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64_enc_str;
    }

}
