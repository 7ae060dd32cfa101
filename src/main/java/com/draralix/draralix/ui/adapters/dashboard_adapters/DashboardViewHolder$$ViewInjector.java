/*
 * Binds the views of a dashboard list row to the fields of a DashboardViewHolder and later clears
 * them again. inject looks up each view by resource id in the given source through the ButterKnife
 * finder and casts it to the field's type. reset sets the same nine fields to null.
 */
package com.draralix.draralix.ui.adapters.dashboard_adapters;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class DashboardViewHolder$$ViewInjector {
  /**
   * Every lookup is a required view, so the row layout must contain all nine ids, each with a view
   * of the class the cast expects. The string passed with each id names the target field for the
   * finder's report when a view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final DashboardViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.sold_tv, "field 'soldTv'");
    target.soldTv = (TypefacedTextView) view;
      view = finder.findRequiredView(source, R.id.layout_item_dashboard_buttons, "field 'layoutItemDashboardButtons'");
      // The two button areas are bound as ViewStubs rather than as inflated layouts;
      // DashboardViewHolder inflates each one the first time it needs it.
      target.layoutItemDashboardButtons = (ViewStub) view;
      view = finder.findRequiredView(source, R.id.layout_pickup_item_dashboard_buttons, "field 'layoutPickupItemDashboardButtons'");
    target.layoutPickupItemDashboardButtons = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.layout_pickup_item_confirmed_and_rate, "field 'layoutConfirmedAndrate'");
    target.layoutConfirmedAndrate = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.text_pick_up_expired, "field 'pickupCodeExpired'");
      target.pickupCodeExpired = (TypefacedTextView) view;
  }

  /**
   * Drops the holder's references to the row's views; inject must run again before the fields are
   * used.
   */
  public static void reset(DashboardViewHolder target) {
    target.image = null;
    target.titleTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.soldTv = null;
      target.layoutItemDashboardButtons = null;
    target.layoutPickupItemDashboardButtons = null;
      target.layoutConfirmedAndrate = null;
    target.pickupCodeExpired =  null;
  }
}
