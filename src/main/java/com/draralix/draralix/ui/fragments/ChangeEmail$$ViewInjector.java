/*
 * Binds the email input and the change button of the change-email layout to ChangeEmail's fields;
 * reset sets both back to null.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class ChangeEmail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeEmail target, Object source) {
    View view;
    // The id email_address fills edtEmail; a missing view raises an error naming that field.
    view = finder.findRequiredView(source, R.id.email_address, "field 'edtEmail'");
    target.edtEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.change_email_btn, "field 'change_email_btn'");
    target.change_email_btn = (Button) view;
  }

  public static void reset(ChangeEmail target) {
    target.edtEmail = null;
    target.change_email_btn = null;
  }
}
