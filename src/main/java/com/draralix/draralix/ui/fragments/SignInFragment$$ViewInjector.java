/*
 * Binds SignInFragment's e-mail field, password field and sign-in button from the inflated view by
 * resource id, and clears all three on reset.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class SignInFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SignInFragment target, Object source)
  {
    View view;
    // Fails, naming etEmail, if the inflated layout lacks this id; each cast assumes the layout
    // uses these widget types.
    view = finder.findRequiredView(source, R.id.sign_in_frag_email_et, "field 'etEmail'");
    target.etEmail = (EditText)view;
    view = finder.findRequiredView(source, R.id.sign_in_frag_password_et, "field 'etPassword'");
    target.etPassword = (EditText)view;
    view = finder.findRequiredView(source, R.id.sign_in_frag_sign_in_btn, "field 'btnSignIn'");
    target.btnSignIn = (Button)view;
  }

  public static void reset(SignInFragment target)
  {
    target.etEmail = null;
    target.etPassword = null;
    target.btnSignIn = null;
  }
}
