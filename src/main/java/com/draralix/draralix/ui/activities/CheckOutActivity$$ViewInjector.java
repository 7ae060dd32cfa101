/*
 * Binds the checkout screen's views into CheckOutActivity fields and wires the apply-credit click.
 * inject looks up each view by id in source through finder, casts it to the field's type and
 * stores it, then attaches the click listener. reset clears the same nine fields so the activity
 * stops holding the views.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class CheckOutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckOutActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so a layout missing
    // any of these views stops inject at that point and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.initial_price_tv, "field 'initialPriceTv'");
    target.initialPriceTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.your_offer_tv, "field 'yourOfferTv'");
    target.yourOfferTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_fee_tv, "field 'transactionFeeTv'");
    target.transactionFeeTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.checkout_btn, "field 'checkoutBtn'");
    target.checkoutBtn = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.apply_credit_btn, "field 'applyCreditBtn' and method 'applyCredit'");
    target.applyCreditBtn = (TypefacedButton) view;
    // The debouncing listener drops a second click arriving before the first is handled, then
    // forwards to applyCredit on the target captured as final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.applyCredit();
        }
      });
  }

  public static void reset(CheckOutActivity target) {
    target.toolbar = null;
    target.image = null;
    target.titleTv = null;
    target.initialPriceTv = null;
    target.yourOfferTv = null;
    target.transactionFeeTv = null;
    target.totalTv = null;
    target.checkoutBtn = null;
    target.applyCreditBtn = null;
  }
}
