/*
 * Shows a seller's picture, name, email and phone, with buttons to chat, email or call. onCreate
 * sets the layout, sends an analytics screen hit, binds views, and connects the injected
 * presenter, then reads the User and Product from the intent. When no User was passed, the
 * presenter loads one by id and painting waits for onUserReceived. paintViews fills the views and
 * attaches the email and call handlers only when that data exists. Presenter failures come back
 * through onError as a toast.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.presenters.SellersPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SellerActivity extends DraralixBaseActivity implements SellersPresenter.View{

    /**
     * onCreate reads INTENT_USER first and falls back to INTENT_USER_ID only when no User was
     * passed.
     */
    public static final String INTENT_USER_ID = "INTENT_USER_ID";
    public static final String INTENT_PRODUCT = "INTENT_PRODUCT";
    public static final String INTENT_USER = "INTENT_USER";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.image)
    CircleImageView image;
    @InjectView(R.id.name_tv)
    TypefacedTextView nameTv;
    @InjectView(R.id.chat_btn)
    LinearLayout chatBtn;
    @InjectView(R.id.call_tv)
    TypefacedTextView callTv;
    @InjectView(R.id.call_btn)
    LinearLayout callBtn;
    @InjectView(R.id.email_tv)
    TypefacedTextView emailTv;
    @InjectView(R.id.email_btn)
    LinearLayout emailBtn;

    User user;
    Product product;
    @Inject
    SellersPresenter presenter;
    Tracker t;

    /**
     * With a full User the screen paints at once. The id overload below triggers a load through
     * the presenter instead.
     */
    public static Intent getIntent(Context context, User profile, Product product) {
        Intent i = new Intent(context, SellerActivity.class);
        i.putExtra(INTENT_USER, profile);
        i.putExtra(INTENT_PRODUCT, product);
        return i;
    }

    public static Intent getIntent(Context context, String user_id, Product product) {
        Intent i = new Intent(context, SellerActivity.class);
        i.putExtra(INTENT_USER_ID, user_id);
        i.putExtra(INTENT_PRODUCT, product);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        t = ((ApplicationDraralix) getApplication()).getTracker(
                ApplicationDraralix.TrackerName.APP_TRACKER);

        t.setScreenName("Seller Activity");
        t.send(new HitBuilders.AppViewBuilder().build());
        // Must run before setSupportActionBar, because toolbar is null until the views are bound.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // disable the default title element

        // The view is attached before getUser, so the presenter's callbacks have a target.
        presenter.setView(this);

        product = (Product) getIntent().getSerializableExtra(INTENT_PRODUCT);
        user = (User) getIntent().getSerializableExtra(INTENT_USER);

        // If neither user extra was set, getUser receives null.
        if(user == null){
            presenter.getUser(getIntent().getStringExtra(INTENT_USER_ID));
        }else {
            paintViews();
        }
    }

    private void paintViews() {
        ImageLoader.getInstance().displayImage(user.getPicture_350(), image);
        nameTv.setText(user.getUsername());
        // A null or empty email shows the unknown text and leaves emailTv without a click handler.
        if(TextUtils.isEmpty(user.getEmail())){
            emailTv.setText(getString(R.string.unknown));
        }else{
            emailTv.setText(user.getEmail());
            emailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the user field when tapped, so a user loaded later through
                    // onUserReceived is the one used.
                    presenter.sendEmail(user, product);
                }
            });
        }
        // Call opens the dialer with the user's telephone; without one it shows the unknown text.
        if (TextUtils.isEmpty(user.getTelephone())) {
            callTv.setText(getString(R.string.unknown));
        } else {
            callTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.callPhone(user);
                }
            });
        }
    }

    /**
     * Wired to the close cross by the view injector.
     */
    @OnClick(R.id.activity_user_buyer_cross)
    public void closeActivity(){
        finish();
    }

    @OnClick(R.id.chat_btn)
    public void startChat(){
        // The chat is opened by the product's id, not the seller's.
        startActivity(MessageSingleUserActivity.getIntent(this,product.id_product));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes the screen, like the cross.
        if(id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> list = new ArrayList<>();
        list.add(new MainModule());
        return list;
    }

    @Override
    public void onError(String message) {
        CustomToast.show(message);
    }

    @Override
    public void onUserReceived(User user) {
        // Stored before painting, because paintViews and its click handlers read the field, not
        // the argument.
        this.user = user;
        paintViews();
    }
}
