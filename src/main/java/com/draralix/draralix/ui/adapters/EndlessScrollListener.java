/*
 * Fires a load-more callback once each time a RecyclerView is scrolled to its last item. The owner
 * arms it with setLoadMore(true). onScrolled reads the layout manager's positions on every scroll.
 * When the end is reached it disarms the flag and then calls onLoadMore, so the owner must arm it
 * again after each load.
 */
package com.draralix.draralix.ui.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts false, so no callback fires until the owner arms it.
     */
    private boolean mLoadMore = false;
    private final RecyclerView.LayoutManager mLayoutManager;

    private EndlessScrollViewListener listener;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager, EndlessScrollViewListener listener) {
        this.mLayoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean endHasBeenReached;
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        int firstVisibleItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        int totalItemCount = mLayoutManager.getItemCount();
        int visibleItemCount = mLayoutManager.getChildCount();

        synchronized (this) {
            if (isLoadMore()) {
                // End test example: with first visible position 17, 3 visible children and 20
                // items, 17 + 3 = 20 >= 20, so the end has been reached.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    endHasBeenReached = true;
                } else {
                    endHasBeenReached = false;
                }
                if (endHasBeenReached && listener != null) {
                    // Disarming before the callback stops later scroll events from asking for the
                    // same page again.
                    setLoadMore(false);
                    listener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public boolean isLoadMore() {
        return mLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.mLoadMore = loadMore;
    }

    public void setListener(EndlessScrollViewListener listener) {
        this.listener = listener;
    }

    public interface EndlessScrollViewListener {
        public void onLoadMore();
    }
}
