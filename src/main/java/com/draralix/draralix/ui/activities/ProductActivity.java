/*
 * Shows one product listing and lets the viewer act on it. The product arrives in the launching
 * intent; onCreate binds views, hands the presenter this view and asks it for the full record, and
 * onProductReceived later repaints the pager, texts, seller avatar and map marker. Buy,
 * counter-offer, ask and report compare the product's seller id with the stored user id so a
 * seller cannot act on their own listing. Sharing runs through the Facebook share dialog, a
 * Twitter login activity whose result starts TwitterShare_Product, a WhatsApp-targeted send
 * intent, or a generic system chooser.
 */
package com.draralix.draralix.ui.activities;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.asynctask.TwitterShare_Product;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.domain.utils.ConverterDpToPx;
import com.draralix.draralix.domain.utils.Devices;
import com.draralix.draralix.domain.utils.NumberHandling;
import com.draralix.draralix.model.Picture;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.adapters.ImagePagerAdapter;
import com.draralix.draralix.ui.fragments.InfoFragment;
import com.draralix.draralix.ui.fragments.VisorPhotosFragment;
import com.draralix.draralix.ui.presenters.ProductPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements ProductPresenter.View so the presenter can push results and errors back, and
 * OnMapReadyCallback so the map fragment can report when its map is usable.
 */
public class ProductActivity extends DraralixBaseActivity implements ProductPresenter.View, OnMapReadyCallback {


    /**
     * Extra keys written by getIntent and read in onCreate: INTENT_PRODUCT carries a Serializable
     * Product, INTENT_FROM_USER a boolean that onCreate reads with false as the default.
     */
    public static final String INTENT_PRODUCT = "INTENT_PRODUCT";
    public static final String INTENT_FROM_USER = "INTENT_FROM_USER";
    @InjectView(R.id.user_img)
    ImageView ivUser;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.product_product_photo_pager)
    ViewPager productPhotos;
    @InjectView(R.id.product_frag_price_tv)
    TypefacedTextView tvPrice;
    @InjectView(R.id.product_frag_num_images_tv)
    TypefacedTextView tvNumImages;
    @InjectView(R.id.product_frag_title_tv)
    TypefacedTextView tvTitle_;
    @InjectView(R.id.product_frag_time_tv)
    TypefacedTextView tvTime;
    @InjectView(R.id.product_frag_rate_tv)
    TypefacedTextView tvRate;
    @InjectView(R.id.product_frag_username_tv)
    TypefacedTextView tvUsername;
    @InjectView(R.id.product_frag_desc_tv)
    TypefacedTextView tvDesc;
    @InjectView(R.id.product_frag_ask_btn)
    TypefacedButton btnAsk;
    @InjectView(R.id.map_container)
    FrameLayout mapContainer;
    @InjectView(R.id.product_frag_make_lower_offer_btn)
    TypefacedButton btnOffer;

    @InjectView(R.id.image_container)
    RelativeLayout image_container;
    @InjectView(R.id.product_frag_make_lower_offer_et)
    TypefacedEditText etLowerOffer;
    @InjectView(R.id.product_frag_make_lower_offer_select_btn)
    TypefacedButton btnSelectLowerOffer;
    @InjectView(R.id.product_frag_buy_btn)
    TypefacedButton btnBuy;
    @InjectView(R.id.scrollView)
    ObservableScrollView scrollView;
    @InjectView(R.id.space)
    LinearLayout space;
    @InjectView(R.id.product_frag_title_tv_content)
    TypefacedTextView tvTitle;
    /**
     * Starts as the product passed in the intent and is replaced by the presenter's record in
     * onProductReceived; all click handlers and share methods dereference it.
     */
    Product product;
    @Inject
    ProductPresenter presenter;
    @Inject
    WebServices webServices;
    private SupportMapFragment mMapFragment;
    @InjectView(R.id.activity_product_iv_twitter)
    ImageView iv_twitter;
    @InjectView(R.id.activity_product_iv_whats_app)
    ImageView iv_whats_app;
    // For Facebook
    CallbackManager callbackManager;
    ShareDialog shareDialog;


    @InjectView(R.id.activity_product_iv_share_intent)
    ImageView iv_share_intent;

    /**
     * Callers must pass a non-null product, because onCreate calls getName and getId_product on it
     * straight away.
     */
    public static Intent getIntent(Context context, Product product, boolean fromUser) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(INTENT_PRODUCT, product);
        intent.putExtra(INTENT_FROM_USER, fromUser);
        return intent;
    }

    public static void launch(Activity activity, Product product, boolean fromUser, View transitionView) {
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, "image");
        Intent intent = ProductActivity.getIntent(activity, product, fromUser);
        activity.startActivity(intent);
    }

    @Inject
    UserManagement loggedInUser;


    /**
     * Builds a link share from the product title, a description formatted around the title, the
     * download link and the product image, leaving the image out when its string is empty. The
     * outcome comes back through the callback registered in initFBSDK; if the dialog cannot show
     * link content a toast is shown instead.
     */
    @OnClick(R.id.activity_product_iv_facebook)
    public void sendFB() {

        if (ShareDialog.canShow(ShareLinkContent.class)) {


            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(product.getTitle())
                    .setContentDescription("" + String.format("\"%s\"" + "on Seconds: The Safest, Quickest Way to Buy and Sell in NYC! #secondsdeals #tryitnow %s", product.getTitle(), "http://www.shareapp.example/download"))
                    .setContentUrl(Uri.parse("http://www.shareapp.example/download"))
                    .setImageUrl(TextUtils.isEmpty(product.getImage()) ? null : Uri.parse(product.getImage()))
                    .build();
            shareDialog.show(linkContent);
        } else

        {
            CustomToast.show("Cann't show Facebook share dialog this time.");
        }


    }

    @OnClick(R.id.activity_product_iv_twitter)
    public void sendTwitter() {

        // Only opens the Twitter login screen for a new account; the tweet itself is sent from
        // onActivityResult when this request code returns RESULT_OK.
        Intent i = new Intent(this, TwitterLoginAcivity.class);
        i.putExtra(TwitterLoginAcivity.LOGIN_NATURE, TwitterLoginAcivity.LOGIN_TO_NEW_ACC);
        startActivityForResult(i, TwitterLoginAcivity.TWITTER_REQ_CODE);
    }

    @OnClick(R.id.activity_product_iv_share_intent)
    public void ShareToIntent() {

        // Plain-text share through a system chooser so the user picks the target app; the subject
        // is the title and the body is the description followed by the download link on a new
        // line.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // This is the text that will be shared.
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, product.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, product.getDescription() + "\n" + Uri.parse("http://www.shareapp.example/download"));
        startActivity(Intent.createChooser(intent, "How do you want to share?"));
    }

    @OnClick(R.id.activity_product_iv_whats_app)
    public void sendWhatsApp() {
        // Create the text message with a string.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is not installed, which the catch below turns
        // into a toast.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("\"%s\" on Seconds: The Safest, Quickest Way to Buy and Sell in NYC! #secondsdeals #tryitnow %s", product.getTitle(), "http://www.shareapp.example/download") + "\n" + product.getImage());
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            CustomToast.show("Please install WhatsApp to share your product.");
        }


    }

    /**
     * Setup order matters here: views are bound before any of them is touched, the product is read
     * from the intent before the title and presenter use it, and the presenter gets this view
     * before getProduct so its reply has somewhere to go.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // The tracker is kept in field t and one screen-view hit is sent each time the activity is
        // created.
        t = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Product Activity");
        t.send(new HitBuilders.AppViewBuilder().build());

        ButterKnife.inject(this);
        toolbar.setBackgroundColor(Color.parseColor("#60000000"));
        setSupportActionBar(toolbar);
        int width = getResources().getDisplayMetrics().widthPixels;
        float scale = getResources().getDisplayMetrics().density;
        // Converts 40 dp to pixels with rounding: at density 2.0 this is (int)(80 + 0.5) = 80 px,
        // at density 1.5 it is (int)(60 + 0.5) = 60 px.
        int marginBottom = (int) (40 * scale + 0.5f);

        // The spacer becomes a square as wide as the screen with the 40 dp bottom margin, giving
        // the pager a fixed box to align against.
        RelativeLayout.LayoutParams lp_1 = new RelativeLayout.LayoutParams(width, width);
        lp_1.setMargins(0, 0, 0, marginBottom);
        space.setLayoutParams(lp_1);


        // The pager is the same square aligned to the spacer's bottom. It gets the 40 dp bottom
        // margin only at density 2.0, on a 540 px wide screen or for one device-name match, while
        // another device-name match gets 14 dp; a later matching check overwrites an earlier
        // margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.space);

        if (scale == 2.0F) {
            lp.setMargins(0, 0, 0, marginBottom);
        }
        if (width == 540) {
            lp.setMargins(0, 0, 0, marginBottom);
        }

        String device_name = Devices.getDeviceName();
        Log.e("device_name", device_name);
        if (device_name.contains("Galaxy Note 3")) {
            lp.setMargins(0, 0, 0, marginBottom);
        }
        if (device_name.contains("MOTO G")) {
            lp.setMargins(0, 0, 0, ConverterDpToPx.convertDpToPx(this, 14));
        }


        productPhotos.setLayoutParams(lp);


        getSupportActionBar().

                setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().

                setDisplayShowTitleEnabled(false);

        // The launching intent must carry this extra: getName and getId_product are called on the
        // result a few lines below.
        product = (Product)

                getIntent().

                        getSerializableExtra(INTENT_PRODUCT);

        getSupportActionBar().

                setTitle(product.getName());

        // Only a fresh start adds a new map fragment under the tag MAP; after recreation the
        // fragment manager has already restored it, so it is looked up by that tag instead of
        // being added a second time.
        if (savedInstanceState == null)

        {
            mMapFragment = SupportMapFragment.newInstance();

            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();

            fragmentTransaction.add(R.id.map_container, mMapFragment, "MAP");
            fragmentTransaction.commit();
        } else

        {
            mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag("MAP");
        }

        // onMapReady only turns gestures off; the marker is placed later, from onProductReceived.
        mMapFragment.getMapAsync(this);

        tvTitle_.

                setText("");

        tvPrice.

                setText("");

        // The presenter receives this view and the from-user flag from the intent before
        // getProduct is called with the product's id.
        presenter.

                setView(this);
        presenter.

                setFromUser(getIntent().getBooleanExtra(INTENT_FROM_USER, false));
        presenter.

                getProduct(product.getId_product());

        btnAsk.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {

                UserManagement userManagement = new UserManagement(new Preferences(ProductActivity.this));
                // Chat opens only when the seller id differs from the stored user id; both ids go
                // through Integer.parseInt, so a non-numeric id throws NumberFormatException here.
                if (Integer.parseInt(product.getId_user()) != Integer.parseInt(userManagement.getUserId())) {
                    startActivity(MessageSingleUserActivity.getIntent(ProductActivity.this, product.getId_product()));
                } else {
                    CustomToast.show("You cannot chat with your own.");
                }

            }
        });

        btnOffer.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                showHideCounterOffer();
            }
        });

        btnSelectLowerOffer.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                sendLowOffer();
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                buyItem();
            }
        });

        // Placeholder adapter with zero pages, in place until paintProduct installs an
        // ImagePagerAdapter with the real photos.
        productPhotos.setAdapter(new PagerAdapter()

        {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return false;
            }
        });
        productPhotos.setOnPageChangeListener(new ViewPager.OnPageChangeListener()

        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The main image counts as page one, so the total is pictures plus one: with 3
                // pictures, selecting page index 2 shows 3/4. Products without extra pictures
                // leave the counter text as it is.
                if (product.getPictures() != null && product.getPictures().size() > 0)
                    tvNumImages.setText((position + 1) + "/" + (product.getPictures().size() + 1));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Has to run in onCreate, because onActivityResult forwards every result to
        // callbackManager, which is created here.
        initFBSDK();

    }

    /**
     * Initializes the Facebook SDK, then creates the callback manager and share dialog that sendFB
     * uses; the callback toasts on success, does nothing on cancel and toasts the exception
     * message on error.
     */
    public void initFBSDK() {
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                CustomToast.show("Shared successfully");

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                CustomToast.show(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result goes to the Facebook callback manager first so share-dialog outcomes reach
        // the callback from initFBSDK; the Twitter request code is checked after that.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TwitterLoginAcivity.TWITTER_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                TwitterShare_Product twitterShare = new TwitterShare_Product(ProductActivity.this);
                // Sends the product image and a message built around the title; titles longer than
                // 14 characters are cut, so a 20-character title becomes its first 14 characters
                // followed by "...".
                twitterShare.execute(product.getImage(), String.format("\"%s\"on Seconds: The Safest, Quickest Way to Buy and Sell in NYC! #secondsdeals #tryitnow %s", product.getTitle().length() > 14 ? product.getTitle().substring(0, 14) + "..." : product.getTitle(), "http://www.shareapp.example/download"));
            }

        }
    }

    /**
     * Hands the product to presenter.buy only when the seller id differs from the stored user id,
     * comparing both as parsed ints; a seller gets a toast instead.
     */
    private void buyItem() {
        UserManagement userManagement = new UserManagement(new Preferences(ProductActivity.this));
        if (Integer.parseInt(product.getId_user()) != Integer.parseInt(userManagement.getUserId())) {
            presenter.buy(product);
        } else {
            CustomToast.show("You cannot buy your own product.");
        }
    }

    /**
     * Blank input shows the amount error; text Double.parseDouble rejects, such as "12a", shows
     * the counter-offer error and returns. Only a parsed amount turns on the progress indicator
     * and goes to presenter.sendOffer.
     */
    private void sendLowOffer() {
        if (TextUtils.isEmpty(etLowerOffer.getText().toString().trim())) {
            CustomToast.show(getString(R.string.error_amount_valid));
        } else {
            Double amount = null;
            try {
                amount = Double.parseDouble(etLowerOffer.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();

                CustomToast.show(getString(R.string.error_counteroffer_valid));
                return;
            }
            showProgress();
            presenter.sendOffer(product.getId_product(), amount);
        }
    }

    /**
     * Uses the input's visibility as the open/closed state, showing or hiding the input and its
     * send button together and flipping the arrow on the offer button: up when open, down when
     * closed.
     */
    private void showHideCounterOffer() {
        if (etLowerOffer.getVisibility() == View.GONE) {
            etLowerOffer.setVisibility(View.VISIBLE);
            btnSelectLowerOffer.setVisibility(View.VISIBLE);
            btnOffer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            etLowerOffer.setVisibility(View.GONE);
            btnSelectLowerOffer.setVisibility(View.GONE);
            btnOffer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);

        }
    }

    /**
     * Fills the views from the current product: the pager gets the main image followed by each
     * picture's 800 version, the avatar loads with a placeholder for empty, loading and failed
     * URLs and then scales in, and the counter starts at 1 of pictures plus one.
     */
    private void paintProduct() {
        List<String> photos = new ArrayList();
        if (product.getImage() != null)
            photos.add(product.getImage());
        if (product.getPictures() != null) {
            for (Picture pic : product.getPictures()) {
                photos.add(pic.getImage_800());
            }
        }
        // Tapping a page opens the full-screen photo viewer over main_layout at the pager's
        // current page; the list is rebuilt at tap time, and the back stack entry lets Back return
        // here.
        productPhotos.setAdapter(new ImagePagerAdapter(this, photos, new ImagePagerAdapter.ImagePagerAdapterInterface() {
            @Override
            public void onClick() {
                List<String> photos = new ArrayList();
                if (product.getImage() != null)
                    photos.add(product.getImage_800());
                if (product.getPictures() != null) {
                    for (Picture pic : product.getPictures()) {
                        photos.add(pic.getImage_800());
                    }
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, VisorPhotosFragment.newInstance((ArrayList<String>) photos, productPhotos.getCurrentItem()), null).addToBackStack(null).commit();
            }
        }));
        tvTitle_.setText(product.getTitle());
        // The price is shown as a dollar sign followed by NumberHandling's formatting of the
        // numeric value.
        tvPrice.setText("$" + NumberHandling.decimalFormater(product.getPrice()));
        ivUser.setVisibility(View.VISIBLE);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(200, true, true,
                        false)).showImageForEmptyUri(R.drawable.profile_icon)
                .showImageOnFail(R.drawable.profile_icon)
                .showImageOnLoading(R.drawable.profile_icon)
                .build();
        ImageLoader.getInstance().displayImage(product.getImage_profile_pic(), ivUser, options);
        animateIVUser();
        if (product.getPictures() != null && product.getPictures().size() > 0)
            tvNumImages.setText("1/" + (product.getPictures().size() + 1));

        tvTitle.setText(product.getTitle());
        tvTime.setText(product.getDays_left() + getString(R.string._days_left));
        // A null or empty grade hides the badge; any other grade becomes its text, and paintRate
        // chooses its background.
        if (TextUtils.isEmpty(product.getGrade())) {
            tvRate.setVisibility(View.GONE);
        } else {
            tvRate.setText(product.getGrade());
            tvRate.setVisibility(View.VISIBLE);
            paintRate(product.getGrade());
        }
        tvUsername.setText(getString(R.string.by) + " " + product.getUsername());


    }

    /**
     * Maps grades A to E onto five background drawables; any other grade keeps the current
     * background. View.setBackground needs API 16, which the annotation declares.
     */
    @TargetApi(16)
    public void paintRate(String grade) {

        switch (grade) {
            case "A":
                tvRate.setBackground(getResources().getDrawable(R.drawable.blue_light_rate));
                break;
            case "B":
                tvRate.setBackground(getResources().getDrawable(R.drawable.blue_dark_rate));
                break;
            case "C":
                tvRate.setBackground(getResources().getDrawable(R.drawable.yellow_rate));
                break;
            case "D":
                tvRate.setBackground(getResources().getDrawable(R.drawable.red_light_rate));
                break;
            case "E":
                tvRate.setBackground(getResources().getDrawable(R.drawable.red_dark_rate));
                break;

        }
    }

    /**
     * Scales the avatar vertically from 0 to 1 over 250 ms so it grows into place once it is
     * visible.
     */
    private void animateIVUser() {
        ivUser.setVisibility(View.VISIBLE);
        ObjectAnimator anim = new ObjectAnimator();
        anim.setDuration(250);
        anim.setTarget(ivUser);
        anim.setFloatValues(0, 1);
        anim.setPropertyName("scaleY");
        anim.start();
    }

    /**
     * Full repaint used after the presenter's reply: everything paintProduct sets, plus the
     * description.
     */
    private void paintProductComplete() {
        paintProduct();
        tvDesc.setText(product.getDescription());
    }

    /**
     * The toolbar's up arrow, android.R.id.home, behaves like Back; any other item goes to the
     * superclass and its return value is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected List<Object> getModules() {
        List<Object> objects = new ArrayList();
        objects.add(new MainModule());
        return objects;
    }

    /**
     * On API 21 and later, attaches a listener to the shared-element enter transition that fills
     * in the description when the transition ends; the listener removes itself on end or cancel.
     * Returns false when the window has no such transition.
     */
    @TargetApi(21)
    private boolean addTransitionListener() {
        Transition transition = getWindow().getSharedElementEnterTransition();

        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    transition.removeListener(this);
                    tvDesc.setText(product.getDescription());
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transition.removeListener(this);
                }
            });
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showResult(String title, String subtitle, String buttonText) {
        // Turns off the progress indicator, then slides an InfoFragment up over main_layout; the
        // back stack entry lets Back remove it with the reverse slide.
        hideProgress();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom,
                        R.anim.slide_out_bottom,
                        R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .add(R.id.main_layout, InfoFragment.newInstance(title, subtitle, buttonText), null)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Swaps in the presenter's product, but an offer id held by the previous product is copied
     * onto the new one. The map then centres on the product's coordinates at zoom 12 and gets a
     * marker; a null map skips this, and an unparsable lat or lng throws into the catch below.
     */
    @Override
    public void onProductReceived(Product p, User seller) {
        Product oldproduct = product;
        product = p;
        if (oldproduct.getOffer_id() != null)
            product.setOffer_id(oldproduct.getOffer_id());
        try {
            GoogleMap map = mMapFragment.getMap();
            if (product != null && map != null) {
                double lat = Double.parseDouble(product.getLat());
                double lng = Double.parseDouble(product.getLng());
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12));
                map.addMarker(new MarkerOptions()
                                .position(new LatLng(lat, lng))
                                .title(product.getTitle())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon))

                );
            }
        } catch (Exception e) {
            // Map failures are only printed, so the texts, pager and avatar link below are still
            // painted.
            e.printStackTrace();
        }

        paintProductComplete();
        if (product != null)
            ivUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the avatar opens the seller's profile, reading the seller id from
                    // the product current at tap time.
                    startActivity(ProfileActivity.getIntent(ProductActivity.this, product.getId_user()));
                }
            });
    }

    @Override
    public void onError(String error) {
        CustomToast.show(error);
    }

    /**
     * The map is a static preview: scrolling and all other gestures are turned off.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);
    }

    private Tracker t;

    /**
     * Reports the listing with the logged-in user's token and id unless the viewer is the seller;
     * progress is hidden on both success and failure before a toast shows the outcome.
     */
    @OnClick(R.id.product_frag_report_this_listing)
    public void reportListing() {

        UserManagement userManagement = new UserManagement(new Preferences(ProductActivity.this));
        if (Integer.parseInt(product.getId_user()) != Integer.parseInt(userManagement.getUserId())) {

            showProgress();
            webServices.ApiInterface().reportAbuseProduct(loggedInUser.getToken(), loggedInUser.getUserId(), product.getId_product(), new Callback<BaseResult<String>>() {
                @Override
                public void success(BaseResult<String> stringBaseResult, Response response) {
                    hideProgress();

                    // The status is a string. Only a case-insensitive "true" counts as success;
                    // any other status shows the server's error text as the message.
                    if (stringBaseResult.getStatus().equalsIgnoreCase("true")) {
                        CustomToast.showRight("Reported successfully.", Toast.LENGTH_SHORT);
                    } else {
                        CustomToast.show(stringBaseResult.getError());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Network and conversion failures land here and show RetrofitError's message.
                    hideProgress();
                    CustomToast.show(error.getMessage());
                }
            });

        } else {
            CustomToast.show("You cannot report your own product.");
        }
    }
}
