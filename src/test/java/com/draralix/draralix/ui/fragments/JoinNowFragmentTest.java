/*
 * Fills the sign-up form reached from the tutorial's join button and checks both outcomes. A valid
 * form starts the main activity, finishes the tutorial and leaves a saved session holding the
 * typed e-mail. A blank first name, an address the form refuses and an address the server already
 * has each end with a toast and no new screen.
 */
package com.draralix.draralix.ui.fragments;

import android.content.Intent;
import android.widget.EditText;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up with e-mail from the tutorial's "Join now". */
public class JoinNowFragmentTest extends AppTestCase {

    @Test
    public void joinNowOpensTheAppLoggedIn() throws Exception {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.tutorial_activity_join_now_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A random local part, so each run registers a new address; an nyu.edu address passes the
        // form, where the gmail one in the next test is refused.
        String email = "grace." + UUID.randomUUID().toString().substring(0, 8) + "@nyu.edu";
        ((EditText) tutorial.findViewById(R.id.join_now_frag_firt_name_et)).setText("Grace");
        ((EditText) tutorial.findViewById(R.id.join_now_frag_last_name_et)).setText("Hopper");
        ((EditText) tutorial.findViewById(R.id.join_now_frag_email_et)).setText(email + " ");
        ((EditText) tutorial.findViewById(R.id.join_now_frag_password_et)).setText("secret ");
        // The trailing spaces typed after e-mail and password must be trimmed: the session's
        // e-mail is compared below with the address without its space.
        tutorial.findViewById(R.id.join_now_activity_joinnow_btn).performClick();

        // The start follows the server's reply, so the test polls with peek, which leaves the
        // intent queued for the next line.
        waitFor(() -> shadowOf(tutorial).peekNextStartedActivity() != null);
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(DraralixMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        // Launches the main activity with the very intent the tutorial started; the session is
        // then read through a fresh UserManagement over the same preferences.
        Robolectric.buildActivity(DraralixMainActivity.class, next).setup();
        UserManagement session = new UserManagement(new Preferences(RuntimeEnvironment.getApplication()));
        waitFor(session::isLogged);
        assertEquals(email, session.getEmail());
    }

    @Test
    public void formChecksAndServerRefusalShowTheirMessage() throws Exception {
        // An address already registered, entered last to get the server's refusal.
        String taken = register("Grace");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.tutorial_activity_join_now_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) tutorial.findViewById(R.id.join_now_frag_firt_name_et)).setText("  ");
        tutorial.findViewById(R.id.join_now_activity_joinnow_btn).performClick();
        // Checked straight after the click with no wait, so the blank-name check must answer on
        // the spot, before any request.
        assertEquals(tutorial.getString(R.string.error_first_name_empty), toastText());

        ((EditText) tutorial.findViewById(R.id.join_now_frag_firt_name_et)).setText("Grace");
        ((EditText) tutorial.findViewById(R.id.join_now_frag_last_name_et)).setText("Hopper");
        ((EditText) tutorial.findViewById(R.id.join_now_frag_email_et)).setText("grace@gmail.com");
        ((EditText) tutorial.findViewById(R.id.join_now_frag_password_et)).setText("secret");
        tutorial.findViewById(R.id.join_now_activity_joinnow_btn).performClick();
        // Also checked at once: this address is turned away before any request is made.
        assertEquals(tutorial.getString(R.string.error_mail_valid), toastText());

        ((EditText) tutorial.findViewById(R.id.join_now_frag_email_et)).setText(taken);
        tutorial.findViewById(R.id.join_now_activity_joinnow_btn).performClick();
        // Only this message needs a wait, because it comes back from the server.
        waitFor(() -> "This email is already registered".equals(toastText()));
        // On refusal no activity is started.
        assertNull(shadowOf(tutorial).getNextStartedActivity());
    }
}
