/*
 * Callback for clicks on a whole item or on a sub-view inside it, each given the item's adapter
 * position.
 */
package com.draralix.draralix.ui.adapters;

import android.view.View;

public interface EventsClickListener {

    public void onItemClickListener(View itemView, int position);

    public void onItemSubViewClickListener(int position, int viewId, View itemView);
}
