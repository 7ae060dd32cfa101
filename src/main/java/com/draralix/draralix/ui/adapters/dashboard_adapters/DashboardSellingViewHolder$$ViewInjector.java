/*
 * Binds the views of the dashboard item layout to the fields of DashboardSellingViewHolder and
 * clears them again. inject looks up each of the ten ids through the ButterKnife finder and casts
 * the view to the field's declared type. reset sets the same ten fields back to null.
 */
package com.draralix.draralix.ui.adapters.dashboard_adapters;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class DashboardSellingViewHolder$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an id is absent, so every field is
   * non-null after inject. A view of another type at one of these ids makes its cast fail.
   */
  public static void inject(ButterKnife.Finder finder, final DashboardSellingViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = (TypefacedTextView) view;
    // The ViewStub fields keep the stub object even after inflation. Calling setVisibility on an
    // inflated stub applies to the layout it inflated, which the holder relies on.
    view = finder.findRequiredView(source, R.id.layout_dashboard_edit_product, "field 'layoutDashboardEditProduct'");
    target.layoutDashboardEditProduct = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.layout_dashboard_complete_product, "field 'layoutDashboardCompleteProduct'");
    target.layoutDashboardCompleteProduct = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.expired_tv, "field 'expiredTv'");
    target.expiredTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.layout_item_dashboard_buttons, "field 'layoutItemDashboardButtons'");
    target.layoutItemDashboardButtons = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.complete_listing_btn, "field 'btnCompleteListing'");
    target.btnCompleteListing = (Button) view;
    view = finder.findRequiredView(source, R.id.confirmation_green_message, "field 'confirmationGreenMessage'");
    target.confirmationGreenMessage = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.text_pick_up_expired, "field 'pickupCodeExpired'");
    target.pickupCodeExpired = (TypefacedTextView) view;
  }

  /**
   * reset must clear exactly the fields that inject sets, so that the holder drops every reference
   * into the layout.
   */
  public static void reset(DashboardSellingViewHolder target) {
    target.image = null;
    target.titleTv = null;
    target.descTv = null;
    target.layoutDashboardEditProduct = null;
    target.layoutDashboardCompleteProduct = null;
    target.expiredTv = null;
    target.layoutItemDashboardButtons = null;
    target.btnCompleteListing = null;
    target.confirmationGreenMessage = null;
    target.pickupCodeExpired = null;
  }
}
