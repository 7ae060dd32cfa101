/*
 * Sets InviteCodeSocialFragment's code field and send button from the inflated view by id on
 * inject, and nulls both on reset after the view is destroyed.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class InviteCodeSocialFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final InviteCodeSocialFragment target, Object source)
  {
    View view;
    // A layout without this id makes findRequiredView fail with a message naming etCode.
    view = finder.findRequiredView(source, R.id.invite_code_social_code_et, "field 'etCode'");
    target.etCode = (EditText)view;
    view = finder.findRequiredView(source, R.id.invite_code_social_send_btn, "field 'btnSend'");
    target.btnSend = (Button)view;
  }

  public static void reset(InviteCodeSocialFragment target)
  {
    target.etCode = null;
    target.btnSend = null;
  }
}
