/*
 * An item that is shown as text: an id, plus text resolved with a Context.
 */
package com.draralix.draralix.ui.adapters.choose_text_adapter;

import android.content.Context;

public interface SimpleTextItem {

    String getId();

    String getText(Context context);

}
