/*
 * The name never changes after construction, while checked is flipped in place through setChecked,
 * so a list holding these objects keeps each choice's selection state between redraws.
 */
package com.draralix.draralix.model;

/**
 * One search filter choice (a category or a price order) and whether it is checked.
 */
public class FilterToAdd {

    private String filterName;
    private boolean checked;

    public FilterToAdd(String filterName, boolean checked) {
        this.filterName = filterName;
        this.checked = checked;
    }

    public String getFilterName() {
        return filterName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
