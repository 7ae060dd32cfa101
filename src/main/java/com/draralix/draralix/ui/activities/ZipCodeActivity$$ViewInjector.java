/*
 * Binds three views of a ZipCodeActivity to its fields by view ID, and clears them again in reset.
 */
package com.draralix.draralix.ui.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;

public class ZipCodeActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final ZipCodeActivity target, Object source)
    {
        View view;

        // findRequiredView fails with an error naming the field if the ID is not in the inflated
        // layout, so a missing view shows up at inject time.
        view = finder.findRequiredView(source, R.id.close_btn, "field \'closeBtn\'");
        target.closeBtn = (ImageButton) view;

        view = finder.findRequiredView(source, R.id.zip_code_et, "field \'zipCodeEt\'");
        target.zipCodeEt = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.location_btn, "field \'locationBtn\'");
        target.locationBtn = (LinearLayout) view;
    }

    /**
     * Sets all three fields to null so the views are no longer referenced.
     */
    public static void reset(final ZipCodeActivity target)
    {
        target.closeBtn = null;
        target.zipCodeEt = null;
        target.locationBtn = null;
    }
}
