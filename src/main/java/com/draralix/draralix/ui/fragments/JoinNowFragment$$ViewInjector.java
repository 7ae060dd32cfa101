/*
 * Binds the join-now form's views to the fields of a JoinNowFragment and clears them again. inject
 * looks up each view by its layout id within source through the ButterKnife finder and casts it to
 * the field's declared type. reset nulls the same ten fields, so inject must run again before the
 * fields are used.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class JoinNowFragment$$ViewInjector {
  /**
   * Each lookup is required: a missing id stops injection with an error naming the field given in
   * quotes. A view of another class fails the cast, so the layout and the field types must agree.
   */
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.fragments.JoinNowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.join_now_frag_close_btn, "field 'btnClose'");
    target.btnClose = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.join_now_frag_invite_code_tv, "field 'tvInviteCode'");
    target.tvInviteCode = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.join_now_frag_firt_name_et, "field 'etFirstName'");
    target.etFirstName = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.join_now_frag_last_name_et, "field 'etLastName'");
    target.etLastName = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.join_now_frag_email_et, "field 'etEmail'");
    target.etEmail = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.join_now_frag_password_et, "field 'etPassword'");
    target.etPassword = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.join_now_frag_password_show_tv, "field 'tvPasswordShow'");
    target.tvPasswordShow = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.join_now_frag_invite_code_et, "field 'etCodeInvite'");
    target.etCodeInvite = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.join_now_activity_joinnow_btn, "field 'btnJoinNow'");
    target.btnJoinNow = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (ScrollView) view;
  }

  /**
   * Clears exactly the fields inject sets; a field added to one method needs adding to the other.
   */
  public static void reset(JoinNowFragment target) {
    target.btnClose = null;
    target.tvInviteCode = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvPasswordShow = null;
    target.etCodeInvite = null;
    target.btnJoinNow = null;
    target.container = null;
  }
}
