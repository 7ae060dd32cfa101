/*
 * Binds SellerActivity's views through ButterKnife's Finder. inject looks up each id in source,
 * casts the view into its field, and wires debounced clicks on the chat button and the close cross
 * to startChat and closeActivity. reset nulls the fields again.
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

public class SellerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SellerActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'startChat'");
    target.chatBtn = (LinearLayout) view;
    // The debouncing listener ignores a repeat click until the current one has been handled, so a
    // double tap starts the chat only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startChat();
        }
      });
    view = finder.findRequiredView(source, R.id.call_tv, "field 'callTv'");
    target.callTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.call_btn, "field 'callBtn'");
    target.callBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.email_tv, "field 'emailTv'");
    target.emailTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.email_btn, "field 'emailBtn'");
    target.emailBtn = (LinearLayout) view;
    // The close cross gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_user_buyer_cross, "method 'closeActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeActivity();
        }
      });
  }

  /**
   * Only the fields are nulled; listeners set in inject stay on the views.
   */
  public static void reset(SellerActivity target) {
    target.toolbar = null;
    target.image = null;
    target.nameTv = null;
    target.chatBtn = null;
    target.callTv = null;
    target.callBtn = null;
    target.emailTv = null;
    target.emailBtn = null;
  }
}
