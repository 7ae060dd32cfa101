/*
 * Exercises the tutorial's sign-in form under Robolectric. A good e-mail and password must open
 * the main screen, keep the e-mail in the stored session and link an _Installation record on the
 * inherited server to the user. Empty fields and a wrong password must only raise a toast. The
 * static signIn helper builds the tutorial, brings up the form and submits it without waiting, so
 * each test waits for the asynchronous reply itself with waitFor.
 */
package com.draralix.draralix.ui.fragments;

import android.content.Intent;
import android.os.Looper;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in with e-mail from the tutorial's "Sign in". */
public class SignInFragmentTest extends AppTestCase {

    @Test
    public void signInOpensTheMainScreen() throws Exception {
        String email = register("Alan");
        TutorialActivity tutorial = signIn(email, "secret");

        // peek leaves the intent queued, so the wait does not consume the intent that
        // getNextStartedActivity takes on the next line.
        waitFor(() -> shadowOf(tutorial).peekNextStartedActivity() != null);
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(DraralixMainActivity.class.getName(), next.getComponent().getClassName());
        // A new UserManagement over the application's Preferences reads back what the login
        // stored, rather than any object the activity holds.
        UserManagement session = new UserManagement(new Preferences(RuntimeEnvironment.getApplication()));
        assertEquals(email, session.getEmail());
        boolean linked = false;
        // Every installation row is checked and the results are ORed, so rows with another user_Id
        // don't fail the test as long as one row matches.
        for (Map<String, Object> installation : server.getParseObjects("_Installation")) {
            linked |= session.getUserId().equals(installation.get("user_Id"));
        }
        assertTrue(linked);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheirError() throws Exception {
        // The account exists before the wrong-password attempt below, so that attempt reaches a
        // known e-mail and fails on the password alone.
        String email = register("Alan");
        TutorialActivity tutorial = signIn("", "secret");
        // The empty-e-mail toast is read at once with no wait, so this check must fire before any
        // request goes out.
        assertEquals(tutorial.getString(R.string.error_email_empty), toastText());

        ((EditText) tutorial.findViewById(R.id.sign_in_frag_email_et)).setText(email);
        ((EditText) tutorial.findViewById(R.id.sign_in_frag_password_et)).setText("");
        tutorial.findViewById(R.id.sign_in_frag_sign_in_btn).performClick();
        assertEquals(tutorial.getString(R.string.error_password_empty), toastText());

        ((EditText) tutorial.findViewById(R.id.sign_in_frag_password_et)).setText("wrong");
        tutorial.findViewById(R.id.sign_in_frag_sign_in_btn).performClick();
        // The server's refusal comes back asynchronously, so the toast is polled for. Afterwards
        // the stored session must still be logged out and no activity started.
        waitFor(() -> "Wrong email or password".equals(toastText()));
        assertFalse(new UserManagement(new Preferences(RuntimeEnvironment.getApplication())).isLogged());
        assertEquals(null, shadowOf(tutorial).getNextStartedActivity());
    }

    static TutorialActivity signIn(String email, String password) {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // Clicking this button and idling the main looper lets the sign-in fragment attach, so its
        // fields can be found and filled.
        tutorial.findViewById(R.id.tutorial_activity_register_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) tutorial.findViewById(R.id.sign_in_frag_email_et)).setText(email);
        ((EditText) tutorial.findViewById(R.id.sign_in_frag_password_et)).setText(password);
        tutorial.findViewById(R.id.sign_in_frag_sign_in_btn).performClick();
        return tutorial;
    }
}
