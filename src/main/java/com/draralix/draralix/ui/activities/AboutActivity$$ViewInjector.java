/*
 * Butter Knife binder for AboutActivity: inject looks up each view by id in source and casts it
 * into the matching field, failing with the quoted field name if a view is missing, and reset
 * clears those fields again.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout, so inject has to run
    // after setContentView.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.about_legal, "field 'aboutLegal'");
    target.aboutLegal = (LinearLayout) view;
  }

  public static void reset(AboutActivity target) {
    target.toolbar = null;
    target.actionBarTitle = null;
    target.aboutLegal = null;
  }
}
