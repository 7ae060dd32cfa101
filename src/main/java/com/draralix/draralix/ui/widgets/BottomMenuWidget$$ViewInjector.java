/*
 * Binds BottomMenuWidget's five menu button fields to the views that carry the matching ids, and
 * clears them again in reset. BottomMenuWidget's constructor reaches inject through
 * ButterKnife.inject(this).
 */
package com.draralix.draralix.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class BottomMenuWidget$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.widgets.BottomMenuWidget target, Object source) {
    View view;
    // Each lookup searches source and fails with an error naming the field when the id is absent.
    // The cast then requires the layout to use a LinearLayout for that id.
    view = finder.findRequiredView(source, R.id.btn_menu_home, "field 'btnMenuHome'");
    target.btnMenuHome = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_menu_search, "field 'btnMenuSearch'");
    target.btnMenuSearch = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_menu_sell, "field 'btnMenuSell'");
    target.btnMenuSell = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_menu_dashboard, "field 'btnMenuDashboard'");
    target.btnMenuDashboard = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_menu_settings, "field 'btnMenuSettings'");
    target.btnMenuSettings = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every bound field, so the widget no longer holds references to the inflated buttons.
   */
  public static void reset(com.draralix.draralix.ui.widgets.BottomMenuWidget target) {
    target.btnMenuHome = null;
    target.btnMenuSearch = null;
    target.btnMenuSell = null;
    target.btnMenuDashboard = null;
    target.btnMenuSettings = null;
  }
}
