/*
 * Shows one SimpleTextItem as a clickable text row. bindView sets the item's text using the stored
 * context and reports each click to the listener with the holder's adapter position. Factory gives
 * the row layout and passes its listener and context to every holder it builds.
 */
package com.draralix.draralix.ui.adapters.choose_text_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;

public class SimpleTextItemViewHolder extends BaseRecyclerAdapter.ViewHolder<SimpleTextItem> {

    private final EventsClickListener events;

    @InjectView(R.id.text_tv)
    TextView tvText;
    Context ctx;

    /**
     * Leaves events null, so clicks are ignored. ctx also stays null, and getText receives that
     * null.
     */
    public SimpleTextItemViewHolder(View itemView) {
        super(itemView);
        this.events = null;
    }

    public SimpleTextItemViewHolder(View view, EventsClickListener events,Context ctx) {
        super(view);
        this.events = events;
        this.ctx=ctx;
    }

    @Override
    public void bindView(final SimpleTextItem item) {
        tvText.setText(item.getText(ctx));
        // Each bind replaces the previous click listener. The position is read when the click
        // happens, so it matches where the row is at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (events != null) {
                    events.onItemClickListener(view, getAdapterPosition());
                }
            }
        });
    }



    public static class Factory implements BaseRecyclerAdapter.Factory<SimpleTextItemViewHolder> {

        private final EventsClickListener listener;
        Context ctx;

        public Factory(EventsClickListener listener, Context ctx) {
            this.listener = listener;
            this.ctx=ctx;
        }

        @Override
        public int getLayout() {
            return R.layout.item_simple_text;
        }

        @Override
        public SimpleTextItemViewHolder build(View view) {

            return new SimpleTextItemViewHolder(view, listener,ctx);
        }
    }
}
