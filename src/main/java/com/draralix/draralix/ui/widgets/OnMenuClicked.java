/*
 * Single-method listener that receives the id of a clicked menu entry.
 */
package com.draralix.draralix.ui.widgets;

public interface OnMenuClicked {
    void onMenuClicked(int id);
}
