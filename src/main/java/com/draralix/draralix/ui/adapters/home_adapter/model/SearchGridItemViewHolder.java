/*
 * Binds one HomeItem into a square grid cell, covering its image, its name and, for
 * HomeItemExtended items only, a dollar price. The Factory builds every cell with the same click
 * listener and context, so a click reaches the screen as a view and an adapter position. The
 * adapter stores the item before bindView runs, and the click handler reads the holder's current
 * position rather than a copy taken at bind time.
 */
package com.draralix.draralix.ui.adapters.home_adapter.model;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.SquareImageView;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid cell for search results, inflated from item_search_grid. Its image is a SquareImageView.
 */
public class SearchGridItemViewHolder extends BaseRecyclerAdapter.ViewHolder<HomeItem> {

    @InjectView(R.id.image_grid)
    SquareImageView image;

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
    public SearchGridItemViewHolder(View itemView, EventsClickListener events, Context ctx) {
        super(itemView);
        this.events = events;
        this.ctx = ctx;
    }

    @Override
    public void bindView(HomeItem item) {

        // The image request is started for every bind, including for a cell that is being reused
        // for another item.
        ImageLoader.getInstance().displayImage(item.getHomeItemPathImage(), image);

        // The name is set for both kinds of item.
        nameTv.setText(item.getHomeItemName());

        // Cells are recycled across both kinds of item, so each branch sets price and description
        // visibility.
        if (item instanceof HomeItemExtended) {
            priceTv.setVisibility(View.VISIBLE);
            // The raw price string gets a dollar sign with no decimal formatting.
            priceTv.setText("$"+((HomeItemExtended)item).getHomeItemPrice());

            // Description and rate are hidden for extended items.
            descriptionTv.setVisibility(View.GONE);

            // The rate view is hidden only in this branch.
            rateTv.setVisibility(View.GONE);
        } else {
            priceTv.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on every bind. Because it reads getAdapterPosition
        // at click time, it reports the cell's current position even if rows moved after binding.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the clicked cell and getAdapterPosition(). That position can be
                // RecyclerView.NO_POSITION (-1) while the adapter is changing.
                events.onItemClickListener(view, getAdapterPosition());
            }
        });
    }


    /**
     * Every cell this factory builds shares one listener and one context.
     */
    public static class Factory implements BaseRecyclerAdapter.Factory<SearchGridItemViewHolder> {


        private final EventsClickListener listener;

        Context ctx;

        public Factory(EventsClickListener listener, Context context) {
            this.listener = listener;
            this.ctx = context;
        }

        @Override
        public int getLayout() {
            // The grid layout must contain all five ids bound above, since the base holder binds
            // them on construction.
            return R.layout.item_search_grid;
        }

        @Override
        public SearchGridItemViewHolder build(View view) {
            return new SearchGridItemViewHolder(view, listener, ctx);
        }
    }

}
