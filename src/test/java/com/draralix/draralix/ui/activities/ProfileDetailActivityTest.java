/*
 * Tests the user's own profile screen, reached from settings. openEdit clicks edit and builds
 * ProfileEditActivity from the intent that was started for a result. save taps the save menu item
 * and passes the edit screen's result back into the detail activity through receiveResult, because
 * Robolectric does not deliver results between activities. The tests check the server record and
 * the settings header after a save, check that a taken username shows a message and leaves the
 * profile open, and check that signing out clears the stored session and opens the tutorial.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.openSettings;
import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile: shown from settings, edited on ProfileEditActivity, saved through editUser, signed out. */
public class ProfileDetailActivityTest extends AppTestCase {

    /**
     * The edit screen is started for a result, so its intent is taken from
     * getNextStartedActivityForResult.
     */
    private ProfileEditActivity openEdit(ProfileDetailActivity detail) {
        detail.findViewById(R.id.profile_detail_edit_btn).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ProfileEditActivity.class, edit).setup().get();
    }

    /**
     * setText replaces the field's whole content in one step; no keystrokes are simulated.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for EditText fields too, since they are TextViews.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves the form and hands its result to the profile screen, as Android would. */
    private static void save(ProfileDetailActivity detail, ProfileEditActivity edit) {
        // clickMenuItem runs the options item handler as if the toolbar item had been tapped.
        shadowOf(edit).clickMenuItem(R.id.profile_edit_save);
        // The edit screen finishes as soon as save is tapped, before any server answer is known,
        // so the outcome is judged on the detail screen.
        assertTrue(edit.isFinishing());
        // The edit screen's own intent is passed as the request that the result answers.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void editsTheProfileAndSettingsShowsTheChanges() throws Exception {
        final UserManagement me = logIn(register("Lena"));
        // Major and graduating year are set on the server first. The test never types them, and
        // the later asserts check that the save keeps them.
        post("/editUser", "id_user", me.getUserId(), "token", me.getToken(), "major", "Physics", "graduating", "2019");
        final DraralixMainActivity main = openSettings();
        // The intent settings started for the profile row is kept, so the detail screen's result
        // can be returned to settings later.
        Intent detailIntent = tapRow(main, R.id.profile_main_layout_profile);
        final ProfileDetailActivity detail = Robolectric.buildActivity(ProfileDetailActivity.class, detailIntent).setup().get();
        assertEquals("Lena Tester", text(detail, R.id.profile_detail_name));

        ProfileEditActivity edit = openEdit(detail);
        // The form opens already filled from the current profile.
        assertEquals("Lena", text(edit, R.id.profile_edit_txt_name));
        assertEquals("Tester", text(edit, R.id.profile_edit_txt_surname));
        type(edit, R.id.profile_edit_txt_name, "Helena");
        type(edit, R.id.profile_edit_txt_surname, "Stone");
        // Appending the user id keeps the new username unique.
        type(edit, R.id.profile_edit_edtxt_username, "helena" + me.getUserId());
        type(edit, R.id.profile_edit_edtxt_mobile, "5550100");
        type(edit, R.id.profile_edit_edtxt_college, "Columbia");
        save(detail, edit);
        // The detail screen finishes only after the save went through.
        waitFor(detail::isFinishing);

        assertEquals("Profile updated", toastText());
        JsonObject user = post("/getUser", "id_user", me.getUserId(), "token", me.getToken()).getAsJsonObject("result");
        assertEquals("helena" + me.getUserId(), user.get("username").getAsString());
        assertEquals("5550100", user.get("telephone").getAsString());
        assertEquals("Physics", user.get("major").getAsString());
        assertEquals("2019", user.get("graduating").getAsString());

        // Settings receives the detail screen's result code with no data intent and must then
        // refresh its header.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        waitFor(() -> "Helena Stone".equals(text(main, R.id.settings_profile_name)));
        assertEquals("Columbia", text(main, R.id.settings_profile_college));
        // isShown is true only when the view and all of its ancestors are visible, so the college
        // line has to be actually displayed.
        assertTrue(main.findViewById(R.id.settings_profile_college).isShown());
    }

    @Test
    public void aTakenUsernameKeepsTheProfileOpenAndThePictureAsksForAnImage() throws Exception {
        // This account exists only to own a username that the next account tries to take.
        String other = logIn(register("Taken")).getUsername();
        logIn(register("Ivo"));
        DraralixMainActivity main = openSettings();
        ProfileDetailActivity detail = Robolectric.buildActivity(ProfileDetailActivity.class,
                tapRow(main, R.id.profile_main_layout_profile)).setup().get();
        ProfileEditActivity edit = openEdit(detail);

        // No image is picked here; clicking the picture only shows a toast asking for one.
        edit.findViewById(R.id.profile_edit_image).performClick();
        assertEquals("Choose an image", toastText());

        type(edit, R.id.profile_edit_edtxt_username, other);
        save(detail, edit);
        // The clash is reported after the server answers, so the test waits for the toast, and the
        // detail screen stays open.
        waitFor(() -> "This username is already taken".equals(toastText()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void signOutWipesTheSessionAndOpensTheTutorial() throws Exception {
        logIn(register("Paz"));
        DraralixMainActivity main = openSettings();
        ProfileDetailActivity detail = Robolectric.buildActivity(ProfileDetailActivity.class,
                tapRow(main, R.id.profile_main_layout_profile)).setup().get();

        detail.findViewById(R.id.profile_detail_sign_out_btn).performClick();
        // Idling the main looper runs the queued work that shows the confirmation dialog. The
        // second idle runs what the positive button sets off.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TutorialActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // A fresh UserManagement reads the stored preferences, so this checks the saved session
        // rather than state held by the activity.
        assertFalse(new UserManagement(new Preferences(RuntimeEnvironment.getApplication())).isLogged());
    }
}
