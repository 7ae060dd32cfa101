/*
 * Binds the views of ProductOffersActivity's layout to its package-visible fields by resource id,
 * and clears them again. inject looks each id up in source, so the content view must already be
 * set. The string argument names the field in the error raised when a required view is missing.
 * reset nulls every field that inject assigned.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class ProductOffersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductOffersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    // If the layout puts a different view type under this id, the cast throws ClassCastException.
    target.actionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.offers_tv, "field 'offersTv'");
    target.offersTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    // The recycler is assigned last; ProductOffersActivity configures it only after inject
    // returns.
    target.recycler = (RecyclerView) view;
  }

  /**
   * Dropping the references lets the view hierarchy be released while the activity object still
   * exists.
   */
  public static void reset(ProductOffersActivity target) {
    target.actionBarTitle = null;
    target.toolbar = null;
    target.image = null;
    target.titleTv = null;
    target.priceTv = null;
    target.offersTv = null;
    target.recycler = null;
  }
}
