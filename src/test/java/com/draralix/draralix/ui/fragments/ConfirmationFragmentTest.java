/*
 * Exercises the confirmation screen that signing in leads to while the server requires e-mail
 * validation. From there the user can resend the validation e-mail or open ChangeEmail to move the
 * account to a new address. The third test presses back before the server replies, to show that
 * the replies still land on the screen the user reaches. Each test turns validation on, and the
 * after hook turns it off for the rest of the suite.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.ui.activities.TutorialActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.draralix.draralix.ui.fragments.SignInFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account whose e-mail is not validated yet: resend the validation e-mail, change the address. */
public class ConfirmationFragmentTest extends AppTestCase {

    @After
    public void validationOff() {
        server.setEmailValidationRequired(false);
    }

    @Test
    public void signInBeforeValidatingOffersToResendTheEmail() throws Exception {
        // Validation must be on before registering, so that signing in stops at the confirmation
        // screen.
        server.setEmailValidationRequired(true);
        String email = register("Linus");
        TutorialActivity tutorial = signIn(email, "secret");
        waitFor(() -> current(tutorial) instanceof ConfirmationFragment);
        assertEquals(email, ((TextView) tutorial.findViewById(R.id.confirm_email)).getText().toString());

        tutorial.findViewById(R.id.resend_btn).performClick();
        // A successful resend sends the user back to the sign-in form with a toast.
        waitFor(() -> current(tutorial) instanceof SignInFragment);
        assertEquals("Email resend successfully.", toastText());
    }

    @Test
    public void changeOfEmailMovesTheAccountToTheNewAddress() throws Exception {
        server.setEmailValidationRequired(true);
        String email = register("Linus");
        TutorialActivity tutorial = signIn(email, "secret");
        waitFor(() -> current(tutorial) instanceof ConfirmationFragment);
        tutorial.findViewById(R.id.change_email).performClick();
        // Idling the main looper lets the fragment change finish before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(tutorial) instanceof ChangeEmail);

        EditText newEmail = (EditText) tutorial.findViewById(R.id.email_address);
        newEmail.setText("linus@gmail.com");
        tutorial.findViewById(R.id.change_email_btn).performClick();
        // A general mail domain is refused with a toast. The IME "go" action runs the same check,
        // which is why the toast is cleared and looked for again.
        assertEquals(tutorial.getString(R.string.error_mail_valid), toastText());
        ShadowToast.reset();
        newEmail.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(tutorial.getString(R.string.error_mail_valid), toastText());

        // Adding a prefix to the registered address keeps it unique and on the same accepted
        // domain.
        String changed = "new." + email;
        newEmail.setText(changed);
        newEmail.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> current(tutorial) instanceof ConfirmationFragment);
        assertEquals(tutorial.getString(R.string.email_changed_successfully), toastText());
        // Resending through the API shows the account moved: the new address is accepted and the
        // old one is refused.
        assertEquals("true", post("/resend_validation_email", "email", changed).get("status").getAsString());
        assertEquals("false", post("/resend_validation_email", "email", email).get("status").getAsString());
        // The confirmation page now shows and resends to the new address.
        assertEquals(changed, ((TextView) tutorial.findViewById(R.id.confirm_email)).getText().toString());
        tutorial.findViewById(R.id.resend_btn).performClick();
        waitFor(() -> "Email resend successfully.".equals(toastText()));
    }

    @Test
    public void leavingBeforeTheRepliesComeKeepsTheScreensAndTheNewAddress() throws Exception {
        server.setEmailValidationRequired(true);
        String email = register("Linus");
        TutorialActivity tutorial = signIn(email, "secret");
        waitFor(() -> current(tutorial) instanceof ConfirmationFragment);
        // Resend, then back to the sign-in form at once: the reply finds the page gone.
        tutorial.findViewById(R.id.resend_btn).performClick();
        // Back is pressed before the resend reply comes in, so the reply arrives after the
        // confirmation page is gone.
        tutorial.onBackPressed();
        waitFor(() -> "Email resend successfully.".equals(toastText()));
        assertTrue(current(tutorial) instanceof SignInFragment);

        // The sign-in form still holds the earlier credentials, so signing in again returns to the
        // confirmation screen.
        tutorial.findViewById(R.id.sign_in_frag_sign_in_btn).performClick();
        waitFor(() -> current(tutorial) instanceof ConfirmationFragment);
        tutorial.findViewById(R.id.change_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String changed = "new." + email;
        ((EditText) tutorial.findViewById(R.id.email_address)).setText(changed);
        tutorial.findViewById(R.id.change_email_btn).performClick();
        // Back is pressed right after sending the change, and the change must still update the
        // confirmation page.
        tutorial.onBackPressed();
        // The change still reaches the confirmation page the user went back to.
        waitFor(() -> changed.equals(((TextView) tutorial.findViewById(R.id.confirm_email)).getText().toString()));
        assertTrue(current(tutorial) instanceof ConfirmationFragment);
        ShadowToast.reset();
        tutorial.findViewById(R.id.resend_btn).performClick();
        waitFor(() -> "Email resend successfully.".equals(toastText()));
    }

    private static Fragment current(TutorialActivity tutorial) {
        return tutorial.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
