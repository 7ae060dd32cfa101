/*
 * Connects TutorialActivity's eight view fields to views in its layout and later clears them.
 * inject looks up each view by resource id through the ButterKnife Finder and casts it to the
 * field's declared type. reset sets the same eight fields back to null. inject only works once the
 * layout holding these ids is in place, which is why TutorialActivity calls ButterKnife.inject
 * after setContentView. A field added on one side has to be added to both methods.
 */
package com.draralix.draralix.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.facebook.login.widget.LoginButton;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds and clears the {@link butterknife.InjectView InjectView} fields of
 * {@link TutorialActivity}.
 */
public class TutorialActivity$$ViewInjector {
  /**
   * Looks up each required view in {@code source} and assigns it to the
   * matching field of {@code target}.
   */
  public static void inject(
      ButterKnife.Finder finder, TutorialActivity target, Object source) {
    // A single local is reused for each lookup and then cast to the field's own type.
    View view;
    // The third argument names the field, so a missing view is reported against it rather than
    // failing later with a bare null.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    // The cast fails with ClassCastException if the layout puts a different widget type at this
    // id.
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tutorial_activity_image_img, "field 'imgImage'");
    target.imgImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tutorial_activity_name_tv, "field 'tvName'");
    target.tvName = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.tutorial_activity_join_now_btn, "field 'btnJoinNow'");
    target.btnJoinNow = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.tutorial_activity_register_btn, "field 'btnRegister'");
    target.btnRegister = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.loginFacebook, "field 'loginFacebook'");
    // loginFacebook is a plain ImageView that starts the login by itself, separate from the SDK
    // LoginButton bound below.
    target.loginFacebook = (ImageView) view;
    view = finder.findRequiredView(source, R.id.authButton, "field 'loginButton'");
    target.loginButton = (LoginButton) view;
  }

  /**
   * Resets all injected view fields of {@code target} to null.
   */
  public static void reset(TutorialActivity target) {
    // The fields are cleared in the same order inject sets them.
    target.pager = null;
    target.imgImage = null;
    target.tvName = null;
    target.indicator = null;
    target.btnJoinNow = null;
    target.btnRegister = null;
    target.loginFacebook = null;
    target.loginButton = null;
  }
}
