/*
 * Adapts a caller-owned list to a RecyclerView through a Factory, which supplies both the row
 * layout and the ViewHolder type. Each bind stores the item on the holder and then calls its
 * bindView, so holders can read getItem() later, for example in a click handler.
 */
package com.draralix.draralix.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView adapter over a list the caller keeps: rows are inflated from the factory's layout,
 * wrapped by the factory's ViewHolder and bound to the item at their position. The list is read
 * live, so callers change it and call notifyDataSetChanged.
 *
 * VH binds T or any supertype of it (a holder of HomeItem serves a list of HomeItemExtended).
 */
public class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.ViewHolder<? super T>> extends RecyclerView.Adapter<VH> {

    private final List<T> items;
    private final Factory<VH> factory;

    public BaseRecyclerAdapter(List<T> items, Factory<VH> factory) {
        // The list is kept as the same reference and is not copied.
        this.items = items;
        this.factory = factory;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout's params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(factory.getLayout(), parent, false);
        return factory.build(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = getItem(position);
        // The item is stored before bindView runs, so getItem() already returns the new item
        // during binding.
        holder.item = item;
        holder.bindView(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * List.get throws for a position outside the list, including NO_POSITION (-1).
     */
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * A row. Its views are bound (ButterKnife) when it is built; getItem() returns the item it was
     * last bound to.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        T item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder here, not on each bind, so subclass fields are ready
            // before bindView is called.
            ButterKnife.inject(this, itemView);
        }

        public abstract void bindView(T item);

        public T getItem() {
            return item;
        }
    }

    /**
     * Builds the rows: the layout to inflate and the ViewHolder around the inflated view.
     */
    public interface Factory<VH> {
        int getLayout();

        VH build(View view);
    }
}
