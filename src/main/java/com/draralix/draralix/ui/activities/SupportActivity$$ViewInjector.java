/*
 * Copies views from an inflated layout into a SupportActivity's view fields and later clears them.
 * inject looks up each id in source through the finder and casts the result to the field's type,
 * while reset nulls the same four fields, so the two methods must be kept in step when a bound
 * view is added or removed.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class SupportActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.draralix.draralix.ui.activities.SupportActivity target, Object source) {
    View view;
    // The quoted field name labels this lookup, so a failure to find the id can report which
    // binding is missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.act_sup_layout_help, "field 'actSupLayoutHelp'");
    target.actSupLayoutHelp = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.act_sup_layout_contact, "field 'actSupLayoutContact'");
    target.actSupLayoutContact = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'toolbarGrayTitle'");
    target.toolbarGrayTitle = (TypefacedTextView) view;
  }

  public static void reset(com.draralix.draralix.ui.activities.SupportActivity target) {
    target.toolbar = null;
    target.actSupLayoutHelp = null;
    target.actSupLayoutContact = null;
    target.toolbarGrayTitle = null;
  }
}
