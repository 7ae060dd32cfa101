/*
 * Looks up the confirmation screen's email text, change-email link and resend button in source
 * through the Finder and stores them in the fragment's fields; reset nulls the same three fields
 * again.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class ConfirmationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.fragments.ConfirmationFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each cast
    // only runs on a view that was found.
    view = finder.findRequiredView(source, R.id.confirm_email, "field 'txtEmail'");
    target.txtEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_email, "field 'txtChangeEmail'");
    target.txtChangeEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.resend_btn, "field 'resend_btn'");
    target.resend_btn = (Button) view;
  }

  public static void reset(com.draralix.draralix.ui.fragments.ConfirmationFragment target) {
    target.txtEmail = null;
    target.txtChangeEmail = null;
    target.resend_btn = null;
  }
}
