/*
 * Checks the update prompt that UpdateVersionActivity shows when the server reports a newer
 * Android version. Each test sets the server's version, and the after hook resets it. Screens are
 * opened until the main activity starts the prompt, and that prompt's intent is then run to check
 * its skip button. A skip is stored as a timestamp in the shared preferences, and later openings
 * read it to decide whether to prompt again.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.PreferencesConstants;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update prompt: a reply naming a newer android_version opens UpdateVersionActivity, forced or skippable. */
public class UpdateVersionActivityTest extends AppTestCase {

    /**
     * The number of milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    @After
    public void resetServerVersion() {
        // Setting the version back to "0" and clearing the forced flag keeps later tests from
        // being prompted.
        server.setAndroidVersion("0");
        server.setUpdateRequired(false);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesConstants.PREFS, Context.MODE_PRIVATE);
    }

    /** Opens the settings tab as the user does; answers the screens started until the user is painted. */
    private static String screensStartedOpeningSettings() throws Exception {
        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class).setup().get();
        main.findViewById(R.id.btn_menu_settings).performClick();
        // Started screens are read only once the profile name is filled in, so any prompt raised
        // while loading is already recorded.
        waitFor(() -> ((TextView) main.findViewById(R.id.settings_profile_name)).length() > 0);
        StringBuilder names = new StringBuilder();
        // Each started screen is consumed and its short class name added with a trailing space, so
        // callers can test for a name with contains.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) names.append(i.getComponent().getShortClassName()).append(' ');
        return names.toString();
    }

    /** Waits for the prompt among the screens the activity starts. */
    private static Intent prompt(final DraralixMainActivity main) throws Exception {
        final Intent[] prompt = new Intent[1];
        // Each pass drains every recorded start and keeps the last UpdateVersionActivity intent.
        // Screens started along with it do not hide it.
        waitFor(() -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (UpdateVersionActivity.class.getName().equals(i.getComponent().getClassName())) prompt[0] = i;
            }
            return prompt[0] != null;
        });
        return prompt[0];
    }

    @Test
    public void aNewerVersionPromptsAndASkipIsRemembered() throws Exception {
        logIn(register("Uma"));
        DraralixMainActivity main = openSettings();
        server.setAndroidVersion("2.0.0");
        // Any action that reaches the server is enough here. Its reply carries the newer version,
        // and that reply raises the prompt.
        main.findViewById(R.id.profile_main_layout_getpaid).performClick();

        UpdateVersionActivity update = Robolectric.buildActivity(UpdateVersionActivity.class, prompt(main)).setup().get();
        View skip = update.findViewById(R.id.update_version_skip_btn);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(update.isFinishing());
        // The default of -1 means a positive value proves the skip time was written.
        assertTrue(prefs().getLong(PreferencesConstants.PREF_LAST_UPDATE_SKIP_TIMESTAMP, -1) > 0);

        // A fresh main screen within the skip window gets no prompt, although the version is still
        // newer.
        assertFalse(screensStartedOpeningSettings().contains("UpdateVersionActivity"));
    }

    @Test
    public void aForcedUpdateHasNoSkipAndAnOldSkipExpires() throws Exception {
        logIn(register("Yan"));
        server.setAndroidVersion("2.0.0");
        server.setUpdateRequired(true);
        // A skip from 4 days ago still holds back the prompt, even when the update is forced.
        prefs().edit().putLong(PreferencesConstants.PREF_LAST_UPDATE_SKIP_TIMESTAMP, System.currentTimeMillis() - 4 * DAY).commit();
        assertFalse(screensStartedOpeningSettings().contains("UpdateVersionActivity"));

        // At 6 days the skip has expired, so the prompt appears.
        prefs().edit().putLong(PreferencesConstants.PREF_LAST_UPDATE_SKIP_TIMESTAMP, System.currentTimeMillis() - 6 * DAY).commit();
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class).setup().get();
        main.findViewById(R.id.btn_menu_settings).performClick();
        Intent prompt = prompt(main);
        // The default here is 0, so reading -1 shows the expired skip was written over with -1.
        assertEquals(-1, prefs().getLong(PreferencesConstants.PREF_LAST_UPDATE_SKIP_TIMESTAMP, 0));
        UpdateVersionActivity update = Robolectric.buildActivity(UpdateVersionActivity.class, prompt).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.update_version_skip_btn).getVisibility());
    }
}
