/*
 * Binds ProfileDetailActivity's toolbar, title, photo, four profile texts and two buttons to their
 * layout views, and clears them in reset().
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class ProfileDetailActivity$$ViewInjector {
  /**
   * Every listed id must exist in the inflated layout, because findRequiredView fails and names
   * the missing field. The casts also fail at bind time if a view has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final ProfileDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TypefacedTextView) view;
    // The photo view is bound as a plain ImageView, so any ImageView subclass in the layout also
    // fits.
    view = finder.findRequiredView(source, R.id.profile_detail_image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.profile_detail_name, "field 'nameTv'");
    target.nameTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.profile_detail_username, "field 'usernameTv'");
    target.usernameTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.profile_detail_email, "field 'emailTv'");
    target.emailTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.profile_detail_college, "field 'collegeTv'");
    target.collegeTv = (TypefacedTextView) view;
    // The two buttons are bound here as fields; their click listeners are set later by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.profile_detail_edit_btn, "field 'editBtn'");
    target.editBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.profile_detail_sign_out_btn, "field 'signOutBtn'");
    target.signOutBtn = (Button) view;
  }

  /**
   * reset() only drops the view references so the activity no longer holds them.
   */
  public static void reset(ProfileDetailActivity target) {
    target.toolbar = null;
    target.actionBarTitle = null;
    target.image = null;
    target.nameTv = null;
    target.usernameTv = null;
    target.emailTv = null;
    target.collegeTv = null;
    target.editBtn = null;
    target.signOutBtn = null;
  }
}
