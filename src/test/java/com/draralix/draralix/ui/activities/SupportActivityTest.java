/*
 * Checks the support screen reached from settings, where each help row opens a confirmation
 * dialog. A row's web page starts only when that dialog gets the positive answer. The test logs
 * in, opens support through the settings row's intent, then answers the help and contact dialogs
 * in turn.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.openSettings;
import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Support: each row asks through OpenWebFragmentDialog, and "open" shows the row's page. */
public class SupportActivityTest extends AppTestCase {

    /** Taps a row and answers the dialog it opens with the given button. */
    static AlertDialog tapRowAndAnswer(Activity activity, int row, int button) {
        // The main looper is idled after the click so the dialog is shown before it is read. It is
        // idled again after the button so any activity start it causes is recorded before the
        // caller checks.
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the most recently shown dialog is taken, so each call must follow the click that
        // opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void eachRowOpensItsPageOnlyWhenConfirmed() throws Exception {
        logIn(register("Sol"));
        // Support is built from the intent the settings row really starts, not from a bare intent.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                tapRow(openSettings(), R.id.profile_main_layout_support)).setup().get();

        AlertDialog help = tapRowAndAnswer(support, R.id.act_sup_layout_help, DialogInterface.BUTTON_POSITIVE);
        assertEquals("WE CAN HELP!", shadowOf(help).getTitle().toString());
        // getNextStartedActivity consumes the recorded start, so a later check sees only starts
        // made after this one.
        Intent page = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.helpdesk.example/l/faq.html", page.getDataString());

        // Cancelling the contact dialog must start nothing, and the null check proves it. Asking
        // again then opens the page, which shows a dismissed dialog does not stop the row from
        // working.
        tapRowAndAnswer(support, R.id.act_sup_layout_contact, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(support).getNextStartedActivity());
        tapRowAndAnswer(support, R.id.act_sup_layout_contact, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://www.helpdesk.example/l/contact.html", shadowOf(support).getNextStartedActivity().getDataString());
    }
}
