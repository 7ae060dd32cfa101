/*
 * Checks the settings tab of the main activity. Once the logged user is loaded, it shows their
 * name and college, and each row starts its own account activity. A tap on Home before the user
 * arrives leaves Home in place. A refused token puts the server's message in the loading text and
 * leaves the rows starting nothing. openSettings and tapRow are public and static, and
 * openSettings clears the started activities so that each tapRow sees only what its own tap
 * started.
 */
package com.draralix.draralix.ui.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.activities.AboutActivity;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.FreeCreditActivity;
import com.draralix.draralix.ui.activities.GetPaidActivity;
import com.draralix.draralix.ui.activities.ProfileDetailActivity;
import com.draralix.draralix.ui.activities.SupportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab: the logged user's name and college, and the rows that open the account screens. */
public class SettingsFragmentTest extends AppTestCase {

    /** Opens the main screen and taps the settings tab; answers once the user is painted. */
    public static DraralixMainActivity openSettings() throws Exception {
        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class).setup().get();
        main.findViewById(R.id.btn_menu_settings).performClick();
        // The name view exists only once the tab's layout is in, and it has text only once the
        // user has come, so both checks are needed.
        waitFor(() -> main.findViewById(R.id.settings_profile_name) != null
                && ((TextView) main.findViewById(R.id.settings_profile_name)).length() > 0);
        // Drops intents started while opening, so the next tapRow reads the one its own tap
        // started.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Taps a settings row and answers the screen it started. */
    public static Intent tapRow(final DraralixMainActivity main, int row) throws Exception {
        main.findViewById(row).performClick();
        // Polls with peek so the intent stays queued, then takes it off.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
        UserManagement me = logIn(register("Nora"));
        // Sets the college on the server before the tab opens, so the tab's user reply carries it.
        post("/editUser", "id_user", me.getUserId(), "token", me.getToken(), "college", "NYU");
        DraralixMainActivity main = openSettings();

        // The registered first name followed by the last name "Tester".
        assertEquals("Nora Tester", ((TextView) main.findViewById(R.id.settings_profile_name)).getText().toString());
        assertEquals("NYU", ((TextView) main.findViewById(R.id.settings_profile_college)).getText().toString());
        // Each tapRow takes the intent it reads off the queue, so the five rows are checked in
        // turn without seeing each other's.
        assertEquals(ProfileDetailActivity.class.getName(), tapRow(main, R.id.profile_main_layout_profile).getComponent().getClassName());
        assertEquals(FreeCreditActivity.class.getName(), tapRow(main, R.id.profile_main_layout_get_free_credit).getComponent().getClassName());
        assertEquals(GetPaidActivity.class.getName(), tapRow(main, R.id.profile_main_layout_getpaid).getComponent().getClassName());
        assertEquals(SupportActivity.class.getName(), tapRow(main, R.id.profile_main_layout_support).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tapRow(main, R.id.profile_main_layout_about).getComponent().getClassName());
    }

    @Test
    public void homeTappedBeforeTheUserComesStaysOnHome() throws Exception {
        logIn(register("Pia"));
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class).setup().get();
        // Settings, then Home at once: the user arrives once the settings tab is gone.
        main.findViewById(R.id.btn_menu_settings).performClick();
        // Each tab switch takes effect before the next click, so the second click really follows a
        // shown settings tab.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.btn_menu_home).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // About a second of idling with sleeps, for the user's reply to arrive after the settings
        // tab is gone.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The late reply must not replace Home.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
    }

    @Test
    public void aRefusedSessionShowsTheServersMessageAndNoRows() throws Exception {
        // A token the server refuses, saved in the session before the activity opens.
        logIn(register("Omar")).setToken("not-a-token");
        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class).setup().get();
        main.findViewById(R.id.btn_menu_settings).performClick();
        // The toast carries the server's own text.
        waitFor(() -> "Invalid token".equals(toastText()));

        TextView loading = (TextView) main.findViewById(R.id.fragment_setting_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The loading view stays shown and takes the server's message in place of the user.
        assertEquals("Invalid token", loading.getText().toString());
        main.findViewById(R.id.profile_main_layout_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A row tap in this state starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
