/*
 * Binds the eight views of an offer list row to OfferViewHolder fields and clears them again.
 * inject looks up each id as a required view through the ButterKnife finder and casts it to the
 * field's type, so the layout must hold every id with a matching view class. reset sets the same
 * eight fields to null.
 */
package com.draralix.draralix.ui.adapters.dashboard_adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class OfferViewHolder$$ViewInjector {
  /**
   * The string given with each id names the target field for the finder's report when that view is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final OfferViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tv, "field 'textTv'");
    target.textTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.accept_btn, "field 'acceptBtn'");
    target.acceptBtn = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.counteroffer_btn, "field 'counterofferBtn'");
    target.counterofferBtn = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.buttons_layout, "field 'buttonsLayout'");
    target.buttonsLayout = (LinearLayout) view;
  }

  /**
   * Drops the holder's references to the row's views; inject must run again before bindView is
   * used.
   */
  public static void reset(OfferViewHolder target) {
    target.textTv = null;
    target.usernameTv = null;
    target.descTv = null;
    target.timeTv = null;
    target.acceptBtn = null;
    target.counterofferBtn = null;
    target.progress = null;
    target.buttonsLayout = null;
  }
}
