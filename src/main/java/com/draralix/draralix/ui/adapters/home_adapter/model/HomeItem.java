/*
 * Contract for items shown as home rows: a name and an image path.
 */
package com.draralix.draralix.ui.adapters.home_adapter.model;

public interface HomeItem {

    String getHomeItemName();

    String getHomeItemPathImage();
}
