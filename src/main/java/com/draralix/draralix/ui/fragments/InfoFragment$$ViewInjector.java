/*
 * Binds the info screen's three text views and close button from the inflated layout onto
 * InfoFragment, and reset clears the same four fields.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class InfoFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final InfoFragment target, Object source)
  {
    View view;
    // Each lookup fails if its id is missing from the layout, so the info layout must contain all
    // four views.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = (TypefacedTextView)view;
    view = finder.findRequiredView(source, R.id.subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TypefacedTextView)view;
    view = finder.findRequiredView(source, R.id.text, "field 'tvText'");
    target.tvText = (TypefacedTextView)view;
    view = finder.findRequiredView(source, R.id.close_btn, "field 'btnClose'");
    target.btnClose = (ImageButton)view;
  }

  public static void reset(InfoFragment target)
  {
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvText = null;
    target.btnClose = null;
  }
}
