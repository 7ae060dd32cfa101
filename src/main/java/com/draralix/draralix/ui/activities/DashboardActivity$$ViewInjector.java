/*
 * Binds the dashboard layout's views to five DashboardActivity fields by resource id. inject looks
 * up each id in source through the finder, casts the view to the field's type and stores it on
 * target; reset clears the same five fields back to null.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class DashboardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.activities.DashboardActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, so a layout
    // missing any of these ids stops injection at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
  }

  public static void reset(com.draralix.draralix.ui.activities.DashboardActivity target) {
    target.toolbar = null;
    target.recycler = null;
    target.emptyTv = null;
    target.container = null;
    target.actionBarTitle = null;
  }
}
