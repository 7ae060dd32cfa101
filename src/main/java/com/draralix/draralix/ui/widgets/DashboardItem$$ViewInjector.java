/*
 * Binds DashboardItem's text, image, notification container and divider fields to views found by
 * id, and nulls all four in reset.
 */
package com.draralix.draralix.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class DashboardItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.widgets.DashboardItem target, Object source) {
    View view;
    // A missing id fails with an error naming the field. The divider needs no cast because any
    // View fits that field.
    view = finder.findRequiredView(source, R.id.text_tv, "field 'tvText'");
    target.tvText = (com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.notification_layout, "field 'notificationLayout'");
    target.notificationLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.divider_line, "field 'divider'");
    target.divider = view;
  }

  public static void reset(com.draralix.draralix.ui.widgets.DashboardItem target) {
    target.tvText = null;
    target.image = null;
    target.notificationLayout = null;
    target.divider = null;
  }
}
