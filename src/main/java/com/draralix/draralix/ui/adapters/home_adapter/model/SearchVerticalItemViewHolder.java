/*
 * Binds one HomeItem into a vertical search row, covering its image, its name and, for
 * HomeItemExtended items, a formatted dollar price. The Factory gives every row the same click
 * listener and context. Clicks report the row's live adapter position, so the screen resolves the
 * item through its own list. This holder has the same fields and flow as the grid cell, but uses a
 * plain ImageView and its own layout.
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

/**
 * Vertical row for search results, inflated from item_search_vertical.
 */
public class SearchVerticalItemViewHolder extends BaseRecyclerAdapter.ViewHolder<HomeItem> {

    @InjectView(R.id.image_default)
    ImageView image;

    @InjectView(R.id.name_tv)
    TypefacedTextView nameTv;

    @InjectView(R.id.price_tv)
    TypefacedTextView priceTv;

    @InjectView(R.id.description_tv)
    TypefacedTextView descriptionTv;

    @InjectView(R.id.rate_tv)
    TypefacedTextView rateTv;


    private final EventsClickListener events;

    Context ctx;

    /**
     * events must not be null, because the click handler calls it without a check.
     */
    public SearchVerticalItemViewHolder(View itemView, EventsClickListener events, Context ctx) {
        super(itemView);
        this.events = events;
        this.ctx = ctx;
    }

    @Override
    public void bindView(HomeItem item) {

        // A load is requested into the row's image view on every bind, including for reused rows.
        ImageLoader.getInstance().displayImage(item.getHomeItemPathImage(), image);

        // The name is shown for both item kinds.
        nameTv.setText(item.getHomeItemName());

        // Rows are recycled across both kinds of item, so each branch sets price and description
        // visibility.
        if (item instanceof HomeItemExtended) {
            priceTv.setVisibility(View.VISIBLE);
            // The price goes through NumberHandling.decimalFormater before the dollar sign is
            // added, unlike in the grid cell.
            priceTv.setText("$"+ NumberHandling.decimalFormater(((HomeItemExtended)item).getHomeItemPrice()));

            // The description text is filled in even though the view is hidden on the next line.
            descriptionTv.setText(((HomeItemExtended) item).getHomeItemDescription());
            descriptionTv.setVisibility(View.GONE);

            rateTv.setVisibility(View.GONE);
            rateTv.setVisibility(View.GONE);
        } else {
            // Non-extended items hide both price and description.
            priceTv.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
        }

        // Binding again replaces the previous listener, so a recycled row never keeps a handler
        // from an older bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the clicked row and getAdapterPosition(). That position can be
                // RecyclerView.NO_POSITION (-1) while the adapter is changing.
                events.onItemClickListener(view, getAdapterPosition());
            }
        });
    }


    /**
     * Builds rows from item_search_vertical, with one shared listener and context for all of them.
     */
    public static class Factory implements BaseRecyclerAdapter.Factory<SearchVerticalItemViewHolder> {


        private final EventsClickListener listener;

        Context ctx;

        public Factory(EventsClickListener listener, Context context) {
            this.listener = listener;
            this.ctx = context;
        }

        @Override
        public int getLayout() {
            // That layout must define every id injected above, or building a holder fails.
            return R.layout.item_search_vertical;
        }

        @Override
        public SearchVerticalItemViewHolder build(View view) {
            return new SearchVerticalItemViewHolder(view, listener, ctx);
        }
    }

}
