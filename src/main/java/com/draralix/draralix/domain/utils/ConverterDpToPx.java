/*
 * Stateless helpers reading the density from the Context's resources.
 */
package com.draralix.draralix.domain.utils;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density.
 */
public class ConverterDpToPx {

    public static int convertDpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 3 dp at density 1.5 is 4.5, giving 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Not rounded: 5 px at density 1.5 gives about 3.33 dp.
     */
    public static float convertPixelsToDp(int px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
