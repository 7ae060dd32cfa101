/*
 * Hides the soft keyboard by asking the input method service to close input for the window the
 * given text field is attached to, with no flags.
 */
package com.draralix.draralix.domain.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHandling {

    public static void hideKeyboard(Context context, EditText edittext){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

}
