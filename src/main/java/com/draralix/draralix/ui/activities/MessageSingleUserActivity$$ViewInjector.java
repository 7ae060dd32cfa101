/*
 * Binds the views of MessageSingleUserActivity's layout to its fields. inject looks up each view
 * by id in source through the finder, casts it to the field's type and stores it on the target.
 * Two of the views also get click listeners that call the activity's onProductClicked and
 * sendMessage methods. reset sets the same thirteen fields back to null. findRequiredView fails
 * when an id is missing, and its description string names the field and method in that error.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.SquareImageView;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class MessageSingleUserActivity$$ViewInjector {
  /**
   * Each lookup follows the same pattern: find the view, cast it to the declared field type, then
   * assign it; a view of a different class makes the cast throw ClassCastException.
   */
  public static void inject(final ButterKnife.Finder finder, final MessageSingleUserActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
            target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
            target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
            target.progressLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
            target.containerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.terms_layout, "field 'termsLayout'");
            target.termsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.user_frame_layout, "field 'userFrameLayout' and method 'onProductClicked'");
            target.userFrameLayout = (RelativeLayout) view;
            // DebouncingOnClickListener ignores a click that arrives soon after one it has already
            // handled, so quick double taps on the product header do not fire onProductClicked
            // twice.
            view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(

                      android.view.View view) {
                target.onProductClicked();
              }
            });
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
            target.userImage = (SquareImageView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
            target.userName = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.user_price, "field 'userPrice'");
            target.userPrice = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.text_message, "field 'etTextMessage'");
            target.etTextMessage = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.text_message_send, "field 'tvMessageSend' and method 'sendMessage'");
            target.tvMessageSend = (TypefacedTextView) view;
            // Same debounced wiring for the send button, which protects sendMessage from duplicate
            // taps before it disables the button itself.
            view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(

                      android.view.View view) {
                target.sendMessage();
              }
            });
    view = finder.findRequiredView(source, R.id.show_sold, "field 'show_sold'");
            // show_sold and txt_here are declared as plain View, so no cast is needed here.
            target.show_sold = view;
    view = finder.findRequiredView(source, R.id.txt_here, "field 'txt_here'");
            target.txt_here = view;
  }

  /**
   * Clears every field that inject set, so the target no longer holds references to its views.
   */
  public static void reset(MessageSingleUserActivity target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.progressLayout = null;
    target.containerLayout = null;
    target.termsLayout = null;
    target.userFrameLayout = null;
    target.userImage = null;
    target.userName = null;
    target.userPrice = null;
    target.etTextMessage = null;
    target.tvMessageSend = null;
    target.show_sold = null;
    target.txt_here = null;
  }
}
