/*
 * Binds each view field of a MessagesViewHolderSingleUser to its view in the item layout, and
 * clears those fields again. inject looks up each id in source through the ButterKnife finder,
 * casts the view to the field's declared type and stores it on target. reset nulls the same eleven
 * fields so the holder no longer keeps the views.
 */
package com.draralix.draralix.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessagesViewHolderSingleUser$$ViewInjector {
  /**
   * Each lookup is required, so a missing id makes the finder fail, with the quoted field name in
   * its message. A view whose class differs from the field type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, MessagesViewHolderSingleUser target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_sender, "field 'senderLayout'");
    target.senderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_sender_image, "field 'senderImage'");
    target.senderImage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_sender_msg, "field 'senderMsg'");
    target.senderMsg = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_sender_msg_time, "field 'senderMsgTime'");
    target.senderMsgTime = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_my, "field 'myLayout'");
    target.myLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_my_image, "field 'myImage'");
    target.myImage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_my_tail, "field 'myTail'");
    target.myTail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_sender_tail, "field 'senderTail'");
    target.senderTail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_my_msg, "field 'myMsg'");
    target.myMsg = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.item_messages_single_user_my_msg_time, "field 'myMsgTime'");
    target.myMsgTime = (TypefacedTextView) view;
    // suppoterView is declared as a plain View, so this lookup needs no cast.
    view = finder.findRequiredView(source, R.id.right_supporter, "field 'suppoterView'");
    target.suppoterView = view;
  }

  /**
   * Only the fields are cleared; the views themselves are left as they are.
   */
  public static void reset(MessagesViewHolderSingleUser target) {
    target.senderLayout = null;
    target.senderImage = null;
    target.senderMsg = null;
    target.senderMsgTime = null;
    target.myLayout = null;
    target.myImage = null;
    target.myTail = null;
    target.senderTail = null;
    target.myMsg = null;
    target.myMsgTime = null;
    target.suppoterView = null;
  }
}
