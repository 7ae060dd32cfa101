/*
 * Fills and clears FacebookEmailFragment's two view fields by resource id; ButterKnife runs inject
 * from BaseFragment.onCreateView and reset from onDestroyView.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class FacebookEmailFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FacebookEmailFragment target, Object source)
  {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks this id, and the
    // cast fails if the view is another widget type.
    view = finder.findRequiredView(source, R.id.facebook_email_frag_email_et, "field 'etEmail'");
    target.etEmail = (EditText)view;
    view = finder.findRequiredView(source, R.id.facebook_email_frag_send_btn, "field 'btnSend'");
    target.btnSend = (Button)view;
  }

  public static void reset(FacebookEmailFragment target)
  {
    target.etEmail = null;
    target.btnSend = null;
  }
}
