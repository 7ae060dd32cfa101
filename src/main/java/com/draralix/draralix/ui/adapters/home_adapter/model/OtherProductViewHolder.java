/*
 * Binds a Product to a product row: the image loads through the shared ImageLoader, then the
 * title, the name in the author field and the price are set. Clicks go to an EventsClickListener
 * with the image view and the holder's position, read at click time. The nested Factory uses the
 * item_product layout and gives the same listener and context to every holder it builds.
 */
package com.draralix.draralix.ui.adapters.home_adapter.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OtherProductViewHolder extends BaseRecyclerAdapter.ViewHolder<Product> {

    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.text_tv)
    TypefacedTextView textTv;

    @InjectView(R.id.author_tv)
    TypefacedTextView authorTv;

    @InjectView(R.id.price_tv)
    TypefacedTextView priceTv;

    private final EventsClickListener events;

    Context ctx;

    /**
     * No listener here, so clicks are dropped, and ctx is left null.
     */
    public OtherProductViewHolder(View itemView) {
        super(itemView);
        events = null;
    }

    public OtherProductViewHolder(View view, EventsClickListener events, Context ctx) {
        super(view);
        this.events = events;
        this.ctx = ctx;
    }

    @Override
    public void bindView(Product item) {

        ImageLoader.getInstance().displayImage(item.getImage(), image);

        textTv.setText(item.getTitle());

        authorTv.setText(item.getName());

        // The price is shown as returned, with no currency sign or number formatting, unlike home
        // rows.
        priceTv.setText(item.getPrice());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (events != null)
                    events.onItemClickListener(image, getPosition());
            }
        });
    }


    public static class Factory implements BaseRecyclerAdapter.Factory<OtherProductViewHolder> {


        private final EventsClickListener listener;

        Context ctx;

        public Factory(EventsClickListener listener, Context context) {
            this.listener = listener;
            this.ctx = context;
        }

        @Override
        public int getLayout() {
            return R.layout.item_product;
        }

        /**
         * Called for each new row view; the holder keeps the factory's listener and context.
         */
        @Override
        public OtherProductViewHolder build(View view) {
            return new OtherProductViewHolder(view, listener, ctx);
        }
    }

}
