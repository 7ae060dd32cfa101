/*
 * Walks the sign-out path end to end. A registered, logged-in user opens the settings tab of the
 * main activity, taps the profile row, and confirms the sign-out dialog on the profile detail
 * screen. The test then expects the tutorial to start with FLAG_ACTIVITY_CLEAR_TASK and the
 * session to be logged out.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.ProfileDetailActivity;
import com.draralix.draralix.ui.activities.TutorialActivity;
import com.draralix.draralix.ui.fragments.SettingsFragment;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign out from the profile screen. */
public class SignOutFragmentDialogTest extends AppTestCase {

    @Test
    public void signOutClearsTheSessionAndReturnsToTheTutorial() throws Exception {
        UserManagement session = logIn(register("Barbara"));
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_SETTINGS)).setup().get();
        // SettingsFragment.user is static, so the wait also compares its id with this session's. A
        // value left by an earlier test can't pass the check.
        waitFor(() -> SettingsFragment.user != null && session.getUserId().equals(SettingsFragment.user.getId_user()));
        main.findViewById(R.id.profile_main_layout_profile).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileDetailActivity.class.getName(), profile.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the detail screen is
        // built by hand from the recorded intent.
        ProfileDetailActivity detail = Robolectric.buildActivity(ProfileDetailActivity.class, profile).setup().get();
        detail.findViewById(R.id.profile_detail_sign_out_btn).performClick();
        // Idling shows the confirmation dialog so getLatestDialog finds it. The second idle lets
        // the positive button's work run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag makes the tutorial replace the whole task rather than sit on top of
        // the signed-out screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(session.isLogged());
    }
}
