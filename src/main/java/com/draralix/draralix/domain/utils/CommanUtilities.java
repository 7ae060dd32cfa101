/*
 * Reads the pixel size from the Context's resource DisplayMetrics; index 0 of the array is width
 * and index 1 height.
 */
package com.draralix.draralix.domain.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class CommanUtilities {

    /**
     * The screen size in pixels as {width, height}.
     */
    public static int[] getWidthHieght(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }
}
