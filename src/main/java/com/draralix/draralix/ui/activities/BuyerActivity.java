/*
 * Shows a user's photo, name, email and phone for a product and lets the viewer chat with, call,
 * text or email that user. A launcher builds the intent with one of the getIntent methods, passing
 * either a whole User or only its id along with the Product. onCreate binds views, hands itself to
 * SellersPresenter, and then either paints at once or asks the presenter to load the user, whose
 * reply arrives through onUserReceived or onError. The user field is shared by painting and all
 * click handlers and stays null until one of those paths sets it.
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

public class BuyerActivity extends DraralixBaseActivity implements SellersPresenter.View {

  /**
   * An intent for this screen carries INTENT_PRODUCT plus one of INTENT_USER or INTENT_USER_ID.
   */
  public static final String INTENT_USER = "INTENT_USER";
  public static final String INTENT_USER_ID = "INTENT_USER_ID";
  public static final String INTENT_PRODUCT = "INTENT_PRODUCT";

  Tracker t;
  /**
   * User and Product go in as extras that onCreate reads back with getSerializableExtra.
   */
  public static Intent getIntent(Context context, User profile, Product product) {
    Intent intent = new Intent(context, BuyerActivity.class);
    intent.putExtra(INTENT_USER, profile);
    intent.putExtra(INTENT_PRODUCT, product);
    return intent;
  }
  /**
   * Id-only variant: onCreate finds no user extra and has the presenter load the user by this id.
   */
  public static Intent getIntent(Context context, String user_id, Product product) {
    Intent intent = new Intent(context, BuyerActivity.class);
    intent.putExtra(INTENT_USER_ID, user_id);
    intent.putExtra(INTENT_PRODUCT, product);
    return intent;
  }

  @InjectView(R.id.toolbar) Toolbar toolbar;

  @InjectView(R.id.chat_btn) LinearLayout chatBtn;
  @InjectView(R.id.call_btn) LinearLayout callBtn;
  @InjectView(R.id.email_btn) LinearLayout emailBtn;

  @InjectView(R.id.image) CircleImageView image;
  @InjectView(R.id.name_tv) TypefacedTextView nameTv;

  @InjectView(R.id.call_tv) TypefacedTextView callTv;
  @InjectView(R.id.text_tv) TypefacedTextView textTv;
  @InjectView(R.id.email_tv) TypefacedTextView emailTv;
  /**
   * Passed to the chat, text and email actions; startChat reads its id_product.
   */
  Product product;

  User user;

  @Inject SellersPresenter presenter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_buyer);

    ApplicationDraralix application = (ApplicationDraralix) getApplication();
    t = application.getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
    t.setScreenName("Buyer Activity");
    t.send(new HitBuilders.AppViewBuilder().build());

    // Views must be bound after setContentView and before setSupportActionBar, which needs the
    // toolbar field filled.
    ButterKnife.inject(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);


    // The view is set before the getUser request below, whose reply comes back through
    // onUserReceived or onError.
    presenter.setView(this);

    product = (Product) getIntent().getSerializableExtra(INTENT_PRODUCT);
    // Set when the screen was opened with the whole user; otherwise only INTENT_USER_ID is there.
    user = (User) getIntent().getSerializableExtra(INTENT_USER);

    // Without a loaded user, fetch it; the views are painted once it arrives
    if (user == null) {
      // If the id extra is missing too, getStringExtra yields null and that null is what the
      // presenter receives.
      presenter.getUser(getIntent().getStringExtra(INTENT_USER_ID));
    } else {
      paintViews();
    }
  }

  @OnClick(R.id.activity_user_buyer_cross) public void closeActivity() {
    finish();
  }

  @OnClick(R.id.chat_btn) public void startChat() {
    // Until the user has arrived (or when its lookup failed) there is no one to chat with yet.
    if (user != null) {
      startActivity(MessageSingleUserActivity.getIntent(this, product.id_product, user.getId_user()));
    }
  }

  /**
   * Call only once user is set. Email and phone each get a click handler only when present, so a
   * missing value leaves its label showing the unknown text with nothing to tap.
   */
  private void paintViews() {
    ImageLoader.getInstance().displayImage(user.getPicture_350(), image);
    nameTv.setText(user.getUsername());
    // TextUtils.isEmpty treats null and zero-length emails alike.
    if (TextUtils.isEmpty(user.getEmail())) {
      emailTv.setText(getString(R.string.unknown));
    } else {
      emailTv.setText(user.getEmail());
      // The listener reads the user and product fields when clicked, not values captured at
      // painting time.
      emailTv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          presenter.sendEmail(user, product);
        }
      });
    }
    // Call opens the dialer and Text an SMS to the user's telephone; without one the call label
    // shows the unknown text and the text label is hidden.
    if (TextUtils.isEmpty(user.getTelephone())) {
      callTv.setText(getString(R.string.unknown));
      textTv.setVisibility(View.GONE);
    } else {
      // Listeners go on the callTv and textTv labels, not on the callBtn row.
      callTv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          presenter.callPhone(user);
        }
      });
      textTv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          presenter.sendTextMessage(user, product);
        }
      });
    }
  }

  /**
   * The toolbar's home item closes the screen; every other item falls through to the base class.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean ret = true;
    if (item.getItemId() == android.R.id.home) {
      finish();
    } else {
      ret = super.onOptionsItemSelected(item);
    }
    return ret;
  }
  /**
   * The base class takes this list; MainModule is the only module added here.
   */
  @Override protected List<Object> getModules() {
    List<Object> result = new ArrayList<>();
    result.add(new MainModule());
    return result;
  }

  /**
   * On a failed lookup user stays null, so the views stay unpainted and startChat does nothing.
   */
  @Override public void onError(String error) {
    CustomToast.show(error);
  }

  /**
   * Stored before painting, since paintViews and the click handlers all read the field.
   */
  @Override public void onUserReceived(User user) {
    this.user = user;
    paintViews();
  }
}
