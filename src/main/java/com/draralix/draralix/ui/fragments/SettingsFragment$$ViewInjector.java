/*
 * Binds fourteen views from the settings layout to SettingsFragment's fields: the five row
 * layouts, the profile image and text views, the toolbar and its title, and the scroll container
 * with its progress bar and loading text. inject looks up each id with findRequiredView and casts
 * the view to the field's declared type. reset nulls the same fourteen fields.
 */
package com.draralix.draralix.ui.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class SettingsFragment$$ViewInjector {
  /**
   * The lookups run in order, so if an id is missing, findRequiredView fails at that id and the
   * fields assigned before it stay set. The quoted name in each call only labels that field in the
   * failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.fragments.SettingsFragment target, Object source) {
    View view;
    // These five row layouts only become clickable when SettingsFragment.setListeners runs after a
    // user is loaded.
    view = finder.findRequiredView(source, R.id.profile_main_layout_profile, "field 'profileMainLayoutProfile'");
    target.profileMainLayoutProfile = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.profile_main_layout_get_free_credit, "field 'profileMainLayoutGetFreeCredit'");
    target.profileMainLayoutGetFreeCredit = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.profile_main_layout_getpaid, "field 'profileMainLayoutGetpaid'");
    target.profileMainLayoutGetpaid = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.profile_main_layout_support, "field 'profileMainLayoutSupport'");
    target.profileMainLayoutSupport = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.profile_main_layout_about, "field 'profileMainLayoutAbout'");
    target.profileMainLayoutAbout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.settings_profile_image, "field 'settingsProfileImage'");
    target.settingsProfileImage = (ImageView) view;
    // These casts need TypefacedTextView in the layout; a plain TextView with the same id would
    // throw a ClassCastException here.
    view = finder.findRequiredView(source, R.id.settings_profile_name, "field 'settingsProfileName'");
    target.settingsProfileName = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.settings_profile_college, "field 'settingsProfileCollege'");
    target.settingsProfileCollege = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.settings_profile_account, "field 'settingsProfileAccount'");
    target.settingsProfileAccount = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
    // SettingsFragment sets its title through the toolbar's first child and does not use
    // actionBarTitle for that.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // The container, progress bar and loading text are the views that showProgress and the error
    // and user callbacks switch between.
    view = finder.findRequiredView(source, R.id.fragment_setting_container, "field 'container'");
    target.container = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.fragment_setting_progress, "field 'pb_progress'");
    target.pb_progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.fragment_setting_loading, "field 'tv_loading'");
    target.tv_loading = (TypefacedTextView) view;
  }

  /**
   * After reset, the callbacks must not touch any of these views, which is why they check isAdded
   * before updating the screen.
   */
  public static void reset(com.draralix.draralix.ui.fragments.SettingsFragment target) {
    target.profileMainLayoutProfile = null;
    target.profileMainLayoutGetFreeCredit = null;
    target.profileMainLayoutGetpaid = null;
    target.profileMainLayoutSupport = null;
    target.profileMainLayoutAbout = null;
    target.settingsProfileImage = null;
    target.settingsProfileName = null;
    target.settingsProfileCollege = null;
    target.settingsProfileAccount = null;
    target.actionBarTitle = null;
    target.toolbar = null;
    target.container = null;
    target.pb_progress = null;
    target.tv_loading = null;
  }
}
