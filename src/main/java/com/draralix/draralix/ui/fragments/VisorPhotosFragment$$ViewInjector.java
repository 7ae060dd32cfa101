/*
 * Assigns VisorPhotosFragment's pager from the inflated view by id, failing if the id is missing,
 * and clears it on reset.
 */
package com.draralix.draralix.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class VisorPhotosFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final VisorPhotosFragment target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.visor_photos_pager, "field 'pager'");
    target.pager = (ViewPager)view;
  }

  public static void reset(VisorPhotosFragment target)
  {
    target.pager = null;
  }
}
