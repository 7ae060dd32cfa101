/*
 * Opens free credit from the settings screen for a new user given server-side credit, and checks
 * the shown credit, expiry and referral code against the server's getUser answer. Twitter can't be
 * reached, so the login screen cancels. A login result fed back by hand makes the status post fail
 * with a toast.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.openSettings;
import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Free credit: the credit, its expiry and the referral code, shared through Twitter (which can't be reached). */
public class FreeCreditActivityTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Set by openFreeCredit; the tests read its id and token for getUser.
     */
    private UserManagement me;

    private FreeCreditActivity openFreeCredit() throws Exception {
        me = logIn(register("Cleo"));
        // Server credit "5.00" is expected on screen as "$5.00".
        server.setCredit(me.getUserId(), "5.00");
        return Robolectric.buildActivity(FreeCreditActivity.class,
                tapRow(openSettings(), R.id.profile_main_layout_get_free_credit)).setup().get();
    }

    @Test
    public void showsTheCreditAndTriesToLogInToTwitter() throws Exception {
        FreeCreditActivity free = openFreeCredit();
        JsonObject user = post("/getUser", "id_user", me.getUserId(), "token", me.getToken()).getAsJsonObject("result");
        assertEquals("$5.00", text(free, R.id.free_credit_amount));
        assertEquals(user.get("credit_expiration_date").getAsString(), text(free, R.id.free_credit_expiry));
        assertEquals(user.get("referral_code").getAsString(), text(free, R.id.free_credit_referral_code));

        free.findViewById(R.id.free_credit_twitter_btn).performClick();
        // The button starts the login for a result; LOGIN_NATURE must be LOGIN_TO_NEW_ACC, and -1
        // marks a missing extra.
        Intent login = shadowOf(free).getNextStartedActivityForResult().intent;
        assertEquals(TwitterLoginAcivity.LOGIN_TO_NEW_ACC, login.getIntExtra(TwitterLoginAcivity.LOGIN_NATURE, -1));
        final TwitterLoginAcivity twitter = Robolectric.buildActivity(TwitterLoginAcivity.class, login).setup().get();
        // The login fails on the unreachable service, and the screen finishes itself with
        // RESULT_CANCELED.
        waitFor(twitter::isFinishing);
        assertEquals("Problem while logging to Twitter try later.", toastText());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(twitter).getResultCode());
    }

    @Test
    public void aGrantedLoginSharesTheCodeAndReportsTheRefusedRequest() throws Exception {
        FreeCreditActivity free = openFreeCredit();
        free.findViewById(R.id.free_credit_twitter_btn).performClick();
        Intent login = shadowOf(free).getNextStartedActivityForResult().intent;

        // Feeding RESULT_OK straight back skips the real login and goes on to posting the code.
        shadowOf(free).receiveResult(login, Activity.RESULT_OK, new Intent());
        // The status update can't reach Twitter: the toast carries the failure (here the unknown host).
        waitFor(() -> toastText() != null);
        // Only the absence of the success text is checked, since the failure text depends on the
        // network error.
        assertNotEquals("Posted Successfully.", toastText());
    }
}
