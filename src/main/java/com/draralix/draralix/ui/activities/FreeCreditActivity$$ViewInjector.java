package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class FreeCreditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FreeCreditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.free_credit_amount, "field 'creditAmountTv'");
    target.creditAmountTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.free_credit_expiry, "field 'creditExpiryTv'");
    target.creditExpiryTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.free_credit_referral_code, "field 'referralCodeTv'");
    target.referralCodeTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.free_credit_twitter_btn, "field 'twitterBtn'");
    target.twitterBtn = (Button) view;
  }

  public static void reset(FreeCreditActivity target) {
    target.toolbar = null;
    target.actionBarTitle = null;
    target.creditAmountTv = null;
    target.creditExpiryTv = null;
    target.referralCodeTv = null;
    target.twitterBtn = null;
  }
}
