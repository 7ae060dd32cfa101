/*
 * Wraps a day count: the chooser id is the bare number, and the shown text appends the localized
 * days string to it with no separator added, so 3 reads as "3" followed directly by that string.
 */
package com.draralix.draralix.model;

import android.content.Context;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.adapters.choose_text_adapter.SimpleTextItem;

/**
 * Duration in days, shown as text.
 */
public class Duration implements SimpleTextItem, java.io.Serializable {

    private int duration;

    public Duration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getText(Context context) {
        return String.valueOf(duration) + context.getString(R.string.days);
    }

    @Override
    public String getId() {
        return String.valueOf(duration);
    }
}
