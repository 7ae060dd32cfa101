/*
 * Binds any HomeItem to a home row: the image loads through the shared ImageLoader, then the name
 * is set. For HomeItemExtended items only, the row also shows a dollar-prefixed formatted price.
 * Row clicks go to an EventsClickListener along with the image view and the holder's position. The
 * nested Factory pairs the item_home layout with the listener and context passed to it.
 */
package com.draralix.draralix.ui.adapters.home_adapter.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.NumberHandling;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeItemViewHolder extends BaseRecyclerAdapter.ViewHolder<HomeItem> {

    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.name_tv)
    TypefacedTextView nameTv;

    @InjectView(R.id.price_tv)
    TypefacedTextView priceTv;

    @InjectView(R.id.grade_tv)
    TypefacedTextView gradeTv;

    private final EventsClickListener events;

    Context ctx;

    /**
     * Without a listener, clicks on this row do nothing.
     */
    public HomeItemViewHolder(View itemView) {
        super(itemView);
        events = null;
    }

    public HomeItemViewHolder(View view, EventsClickListener events, Context ctx) {
        super(view);
        this.events = events;
        this.ctx = ctx;
    }

    @Override
    public void bindView(HomeItem item) {

        ImageLoader.getInstance().displayImage(item.getHomeItemPathImage(), image);

        nameTv.setText(item.getHomeItemName());

        // The runtime type decides the row's content: plain items carry no price, so only extended
        // ones show it.
        if (item instanceof HomeItemExtended) {
            // Visibility is set explicitly because the same holder may have hidden the price for
            // an earlier plain item.
            priceTv.setVisibility(View.VISIBLE);
            // The price string goes through NumberHandling.decimalFormater before the "$" is put
            // in front.
            priceTv.setText("$"+ NumberHandling.decimalFormater(((HomeItemExtended)item).getHomeItemPrice()));

            gradeTv.setText("");


        } else {
            priceTv.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (events != null)
                    events.onItemClickListener(image, getPosition());
            }
        });
    }


    public static class Factory implements BaseRecyclerAdapter.Factory<HomeItemViewHolder> {


        private final EventsClickListener listener;

        Context ctx;

        public Factory(EventsClickListener listener, Context context) {
            this.listener = listener;
            this.ctx = context;
        }

        @Override
        public int getLayout() {
            return R.layout.item_home;
        }

        @Override
        public HomeItemViewHolder build(View view) {
            return new HomeItemViewHolder(view, listener, ctx);
        }
    }

}
