/*
 * Immutable: both indices are fixed in the constructor, which takes the child index first and the
 * parent second, so swapping the arguments silently swaps what the two getters return.
 */
package com.draralix.draralix.model;

/**
 * A child position together with its group position in an expandable list.
 */
public class BothPosition {

    private final int childPosition;
    private final int parentPosition;

    public BothPosition(int childPosition, int parentPosition) {
        this.childPosition = childPosition;
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }
}
