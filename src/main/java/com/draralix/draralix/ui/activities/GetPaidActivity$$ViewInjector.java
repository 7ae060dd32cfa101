/*
 * Binds GetPaidActivity's toolbar, title and list fields to their views in the inflated layout,
 * and clears them again in reset().
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class GetPaidActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so the layout must contain all three ids.
   */
  public static void inject(ButterKnife.Finder finder, final GetPaidActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
  }

  /**
   * Only the references are dropped; the views themselves are not touched.
   */
  public static void reset(GetPaidActivity target) {
    target.toolbar = null;
    target.actionBarTitle = null;
    target.recycler = null;
  }
}
