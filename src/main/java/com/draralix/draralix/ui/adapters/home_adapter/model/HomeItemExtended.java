/*
 * Adds price, description, username and grade to a home item for richer rows.
 */
package com.draralix.draralix.ui.adapters.home_adapter.model;

public interface HomeItemExtended extends HomeItem {

    String getHomeItemPrice();
    String getHomeItemDescription();
    String getHomeItemUsername();
    String getHomeItemGrade();
}
