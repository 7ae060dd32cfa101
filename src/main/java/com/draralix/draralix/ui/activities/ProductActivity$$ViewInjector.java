/*
 * Binds ProductActivity's view fields and click handlers to views in the inflated layout by
 * resource id, and clears those fields again. inject looks up each required view through the
 * Butter Knife finder, casts it to the field's declared type and assigns it. Five of the views
 * also get debounced click listeners that call the activity's share and report methods. reset is
 * the counterpart that nulls every field inject assigned, so the activity stops holding views once
 * they are released.
 */
package com.draralix.draralix.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class ProductActivity$$ViewInjector {
  /**
   * Every lookup is required: when an id is absent from source the finder fails with the
   * description given beside it, which names the field or method being bound. Each cast must match
   * the view's real class in the layout, or a ClassCastException is thrown here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final ProductActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'ivUser'");
    target.ivUser = (ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.product_product_photo_pager, "field 'productPhotos'");
    target.productPhotos = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.product_frag_price_tv, "field 'tvPrice'");
    target.tvPrice = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.product_frag_num_images_tv, "field 'tvNumImages'");
    target.tvNumImages = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.product_frag_title_tv, "field 'tvTitle_'");
    target.tvTitle_ = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.product_frag_time_tv, "field 'tvTime'");
    target.tvTime = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.product_frag_rate_tv, "field 'tvRate'");
    target.tvRate = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.product_frag_username_tv, "field 'tvUsername'");
    target.tvUsername = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.product_frag_desc_tv, "field 'tvDesc'");
    target.tvDesc = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.product_frag_ask_btn, "field 'btnAsk'");
    target.btnAsk = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.map_container, "field 'mapContainer'");
    target.mapContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.product_frag_make_lower_offer_btn, "field 'btnOffer'");
    target.btnOffer = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.image_container, "field 'image_container'");
    target.image_container = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.product_frag_make_lower_offer_et, "field 'etLowerOffer'");
    target.etLowerOffer = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.product_frag_make_lower_offer_select_btn, "field 'btnSelectLowerOffer'");
    target.btnSelectLowerOffer = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.product_frag_buy_btn, "field 'btnBuy'");
    target.btnBuy = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.space, "field 'space'");
    target.space = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.product_frag_title_tv_content, "field 'tvTitle'");
    target.tvTitle = (TypefacedTextView) view;
    // This view is stored in a field and also wired to a click method, so the description names
    // both bindings and a failed lookup reports each of them.
    view = finder.findRequiredView(source, R.id.activity_product_iv_share_intent, "field 'iv_share_intent' and method 'ShareToIntent'");
    target.iv_share_intent = (ImageView) view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a quick double tap
    // starts the share chooser once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ShareToIntent();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_product_iv_twitter, "field 'iv_twitter' and method 'sendTwitter'");
    target.iv_twitter = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendTwitter();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_product_iv_whats_app, "field 'iv_whats_app' and method 'sendWhatsApp'");
    target.iv_whats_app = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendWhatsApp();
        }
      });
    // The Facebook and report views are bound only for their click methods, so no field holds them
    // and reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.activity_product_iv_facebook, "method 'sendFB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendFB();
        }
      });
    view = finder.findRequiredView(source, R.id.product_frag_report_this_listing, "method 'reportListing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reportListing();
        }
      });
  }

  /**
   * Nulls each of the 23 fields inject assigns, in the same order; the click listeners already set
   * on the views are left in place by this method.
   */
  public static void reset(ProductActivity target) {
    target.ivUser = null;
    target.toolbar = null;
    target.productPhotos = null;
    target.tvPrice = null;
    target.tvNumImages = null;
    target.tvTitle_ = null;
    target.tvTime = null;
    target.tvRate = null;
    target.tvUsername = null;
    target.tvDesc = null;
    target.btnAsk = null;
    target.mapContainer = null;
    target.btnOffer = null;
    target.image_container = null;
    target.etLowerOffer = null;
    target.btnSelectLowerOffer = null;
    target.btnBuy = null;
    target.scrollView = null;
    target.space = null;
    target.tvTitle = null;
    target.iv_share_intent = null;
    target.iv_twitter = null;
    target.iv_whats_app = null;
  }
}
