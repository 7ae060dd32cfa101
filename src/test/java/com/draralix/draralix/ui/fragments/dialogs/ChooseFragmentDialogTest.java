/*
 * Checks that ChooseFragmentDialog, created through newInstance with no texts, shows over a main
 * activity and is dismissed by its negative button.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.ui.activities.DraralixMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two-button confirm dialog. */
public class ChooseFragmentDialogTest extends AppTestCase {

    @Test
    public void aDialogBuiltWithoutTextsShowsAndCancels() {
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ChooseFragmentDialog.newInstance().show(main.getSupportFragmentManager(), ChooseFragmentDialog.TAG);
        // Idling runs the pending fragment transaction, so the dialog exists when getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The second idle lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
