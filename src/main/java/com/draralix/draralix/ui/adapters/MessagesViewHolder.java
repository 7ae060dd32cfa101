/*
 * Binds one MessageItems entry into a conversation row: product image and name, the last message
 * with its sender, and an unread-count badge. The Factory supplies the row layout and builds
 * holders that carry the click listener and context. The five view fields are filled by id before
 * bindView runs. Each bind sets a click listener that reports the row's current adapter position.
 */
package com.draralix.draralix.ui.adapters;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.model.MessageItems;
import com.draralix.draralix.ui.widgets.SquareImageView;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesViewHolder extends BaseRecyclerAdapter.ViewHolder<MessageItems> {

    @InjectView(R.id.item_messages_image)
    SquareImageView productImage;

    @InjectView(R.id.item_messages_last_msg_user_msg)
    TypefacedTextView lastMessage;

    @InjectView(R.id.item_messages_last_msg_user_name)
    TypefacedTextView lastMessageUsername;

    @InjectView(R.id.item_messages_notification)
    TypefacedTextView notification;

    @InjectView(R.id.item_messages_product_name)
    TypefacedTextView productName;

    EventsClickListener eventsClickListener;
    private Context context;

    /**
     * Sets only the view, leaving eventsClickListener and context null, while bindView's click
     * handler calls eventsClickListener.
     */
    MessagesViewHolder(View itemView) {
        super(itemView);
    }

    MessagesViewHolder(View itemView, EventsClickListener eventsClickListener, Context ctx) {
        super(itemView);
        this.eventsClickListener = eventsClickListener;
        context = ctx;
    }

    @Override
    public void bindView(MessageItems item) {
        ImageLoader.getInstance().displayImage(item.image, productImage);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the reported position follows later
                // inserts or moves.
                eventsClickListener.onItemClickListener(itemView, getAdapterPosition());
            }
        });
        lastMessage.setText(MessagesViewHolderSingleUser.getConvertedString(item.last_message));
        lastMessageUsername.setText(item.user_name + ":");
        // The badge is hidden for a count of "0" or an empty string and otherwise shows the raw
        // text; totlamessage must not be null.
        if (item.totlamessage.equals("0") || item.totlamessage.isEmpty()) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setText(item.totlamessage);
            notification.setVisibility(View.VISIBLE);
        }
        productName.setText(item.title);
    }

    /**
     * Meets the adapter's factory contract: it supplies the item_messages layout and wraps each
     * row view in a holder that shares one listener and context.
     */
    public static class Factory implements BaseRecyclerAdapter.Factory<MessagesViewHolder> {
        private final EventsClickListener listener;
        Context ctx;

        public Factory(EventsClickListener listener, Context context) {
            this.listener = listener;
            ctx = context;
        }

        @Override
        public int getLayout() {
            return R.layout.item_messages;
        }

        @Override
        public MessagesViewHolder build(View view) {
            return new MessagesViewHolder(view, listener, ctx);
        }
    }
}
