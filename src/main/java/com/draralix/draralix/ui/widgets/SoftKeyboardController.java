/*
 * A single static helper that asks the input method manager to close the keyboard for whichever
 * window holds the given view.
 */
package com.draralix.draralix.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardController {

    /**
     * Hides the soft keyboard of the window that view belongs to.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard however it was opened.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
