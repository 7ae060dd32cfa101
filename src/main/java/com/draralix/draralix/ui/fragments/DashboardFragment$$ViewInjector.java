/*
 * Finds the dashboard's three section layouts, scroll container, loading text and progress bar in
 * source and assigns them to the fragment's fields, which the fragment then fills with rows and
 * toggles while loading; reset clears all six fields.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class DashboardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.fragments.DashboardFragment target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids fails here with the quoted
    // field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.buying_layout, "field 'buyingLayout'");
    target.buyingLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.selling_layout, "field 'sellingLayout'");
    target.sellingLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.other_layout, "field 'otherLayout'");
    target.otherLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container_fragment_dashboard, "field 'container'");
    target.container = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_dashboard_loading, "field 'loading'");
    target.loading = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.fragment_dashboard_progress, "field 'pb_loading'");
    target.pb_loading = (ProgressBar) view;
  }

  /**
   * Nulling these drops the fragment's references to the views.
   */
  public static void reset(com.draralix.draralix.ui.fragments.DashboardFragment target) {
    target.buyingLayout = null;
    target.sellingLayout = null;
    target.otherLayout = null;
    target.container = null;
    target.loading = null;
    target.pb_loading = null;
  }
}
