/*
 * Binds PickupCodeActivity's toolbar and title text to their views, and clears the references in
 * reset().
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class PickupCodeActivity$$ViewInjector {
  /**
   * Both ids must be present in the layout, or findRequiredView fails and names the field in its
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final PickupCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TypefacedTextView) view;
  }

  public static void reset(PickupCodeActivity target) {
    target.toolbar = null;
    target.actionBarTitle = null;
  }
}
