/*
 * Binds the five MessagesViewHolder view fields to their views by id, and clears them again.
 * inject finds each view under source as a required view and casts it to the field's type. reset
 * sets every field back to null so the holder stops holding the views.
 */
package com.draralix.draralix.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.SquareImageView;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class MessagesViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MessagesViewHolder target, Object source) {
        View view;
        // The description names the field in the error raised if this id is not present in source.
        view = finder.findRequiredView(source, R.id.item_messages_image, "field 'productImage'");
        target.productImage = (SquareImageView) view;
        view = finder.findRequiredView(source, R.id.item_messages_last_msg_user_msg, "field 'lastMessage'");
        target.lastMessage = (TypefacedTextView) view;
        view = finder.findRequiredView(source, R.id.item_messages_last_msg_user_name, "field 'lastMessageUsername'");
        target.lastMessageUsername = (TypefacedTextView) view;
        view = finder.findRequiredView(source, R.id.item_messages_notification, "field 'notification'");
        target.notification = (TypefacedTextView) view;
        view = finder.findRequiredView(source, R.id.item_messages_product_name, "field 'productName'");
        target.productName = (TypefacedTextView) view;
    }

    public static void reset(MessagesViewHolder target) {
        target.productImage = null;
        target.lastMessage = null;
        target.lastMessageUsername = null;
        target.notification = null;
        target.productName = null;
    }
}
