/*
 * Binds the invite screen's back button and three social icons from the inflated layout onto
 * InviteCodeFragment, and reset clears the same four fields.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class InviteCodeFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final InviteCodeFragment target, Object source)
  {
    View view;
    // A missing id makes the lookup fail; back is cast to ImageButton and the three social icons
    // to ImageView, matching their field types.
    view = finder.findRequiredView(source, R.id.invite_code_frag_back_btn, "field 'btnBack'");
    target.btnBack = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.invite_code_frag_twitter_btn, "field 'btnTwitter'");
    target.btnTwitter = (ImageView)view;
    view = finder.findRequiredView(source, R.id.invite_code_frag_facebook_btn, "field 'btnFacebook'");
    target.btnFacebook = (ImageView)view;
    view = finder.findRequiredView(source, R.id.invite_code_frag_instagr_btn, "field 'btnInstagram'");
    target.btnInstagram = (ImageView)view;
  }

  public static void reset(InviteCodeFragment target)
  {
    target.btnBack = null;
    target.btnTwitter = null;
    target.btnFacebook = null;
    target.btnInstagram = null;
  }
}
