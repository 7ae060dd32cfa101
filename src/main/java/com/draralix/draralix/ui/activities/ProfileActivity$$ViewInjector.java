/*
 * Binds the views of ProfileActivity's layout to its package-visible fields by resource id, and
 * clears them. inject needs the content view to be set already, because each id is looked up in
 * source. A missing view raises an error naming the field from the string argument. reset nulls
 * the same nine fields that inject assigns.
 */
package com.draralix.draralix.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class ProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // The profile image is bound here; ProfileActivity later gives it the shared transition name
    // used by launch.
    view = finder.findRequiredView(source, R.id.profile_frag_image_iv, "field 'ivImage'");
    target.ivImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.profile_frag_name_tv, "field 'tvName'");
    target.tvName = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.profile_location_tv, "field 'tvLocation'");
    target.tvLocation = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.profile_frag_date_tv, "field 'tvDate'");
    target.tvDate = (TypefacedTextView) view;
    // The two buttons are bound here so ProfileActivity can attach its click listener and toggle
    // their selected state.
    view = finder.findRequiredView(source, R.id.profile_frag_ratings_btn, "field 'btnRatings'");
    target.btnRatings = (Button) view;
    view = finder.findRequiredView(source, R.id.profile_frag_products_btn, "field 'btnProducts'");
    target.btnProducts = (Button) view;
    // The pager receives its fragment adapter only after the user has loaded.
    view = finder.findRequiredView(source, R.id.profile_frag_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // Bound like the other views, although ProfileActivity never reads it.
    target.container = (FrameLayout) view;
  }

  /**
   * Clearing the fields lets the view hierarchy be released while the activity object still
   * exists.
   */
  public static void reset(ProfileActivity target) {
    target.toolbar = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvDate = null;
    target.btnRatings = null;
    target.btnProducts = null;
    target.viewPager = null;
    target.container = null;
  }
}
