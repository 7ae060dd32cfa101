package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class InviteCodeFragment_$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final InviteCodeFragment_ target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.invite_code_social_code_et, "field 'etCode'");
    target.etCode = (EditText)view;
    view = finder.findRequiredView(source, R.id.invite_code_social_send_btn, "field 'btnSend'");
    target.btnSend = (Button)view;
  }

  public static void reset(InviteCodeFragment_ target)
  {
    target.etCode = null;
    target.btnSend = null;
  }
}
