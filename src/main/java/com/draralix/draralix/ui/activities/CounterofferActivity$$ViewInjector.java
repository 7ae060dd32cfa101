/*
 * Binds the activity's annotated view fields to views found under source through the ButterKnife
 * finder, and clears them again in reset. findRequiredView fails when an id is absent, and its
 * description string names the field in that error.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

@SuppressWarnings("ALL")
public class CounterofferActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.activities.CounterofferActivity target, Object source) {
    View view;
    // Each lookup is cast to the field's declared type, so a layout view of another class throws
    // ClassCastException here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.initial_price_tv, "field 'initialPriceTv'");
    target.initialPriceTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.offer_tv, "field 'offerTv'");
    target.offerTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.counteroffer_et, "field 'counterofferEt'");
    target.counterofferEt = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
  }

  /**
   * Nulls every field that inject sets, so the activity keeps no references to views from a
   * released layout.
   */
  public static void reset(com.draralix.draralix.ui.activities.CounterofferActivity target) {
    target.toolbar = null;
    target.initialPriceTv = null;
    target.offerTv = null;
    target.counterofferEt = null;
    target.actionBarTitle = null;
  }
}
