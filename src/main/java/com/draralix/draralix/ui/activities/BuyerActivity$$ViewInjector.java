/*
 * Binds BuyerActivity's view fields to the views found in a given source and wires two click
 * handlers. For each id, ButterKnife's Finder looks the view up, throwing with the quoted
 * description if it is absent, and the result is cast into the matching field, so each layout id
 * must hold a view of the field's type. inject must run after the layout is in place; reset later
 * clears the field references.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TypefacedTextView) view;
    // The chat button fills chatBtn and also routes clicks to startChat; the debouncing listener
    // ignores clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'startChat'");
    target.chatBtn = (LinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startChat();
      }
    });
    // Cast straight from the lookup without keeping the view, since no listener is attached to
    // this label.
    target.callTv = (TypefacedTextView) finder.findRequiredView(source, R.id.call_tv, "field 'callTv'");
    view = finder.findRequiredView(source, R.id.call_btn, "field 'callBtn'");
    target.callBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_tv, "field 'textTv'");
    target.textTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.email_tv, "field 'emailTv'");
    target.emailTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.email_btn, "field 'emailBtn'");
    target.emailBtn = (LinearLayout) view;
    // The close icon has no field; it is looked up only so closeActivity can be attached as its
    // click handler.
    view = finder.findRequiredView(source, R.id.activity_user_buyer_cross, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.closeActivity();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay on the views
   * themselves.
   */
  public static void reset(BuyerActivity target) {
    target.toolbar = null;
    target.image = null;
    target.nameTv = null;
    target.chatBtn = null;
    target.callTv = null;
    target.callBtn = null;
    target.textTv = null;
    target.emailTv = null;
    target.emailBtn = null;
  }
}
