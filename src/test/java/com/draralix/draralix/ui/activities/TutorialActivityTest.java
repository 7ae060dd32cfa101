/*
 * Covers the logged-out tutorial: its five-page pager and the Facebook log-in path with its
 * outcomes. The outcomes are an invite-code screen, an e-mail screen when the profile has none, a
 * straight log-in for a known member, and an error toast when the profile cannot be used. The
 * before hook swaps the Facebook SDK executor so Graph requests queue in graphRequests instead of
 * reaching the network. answerGraphMe later runs each queued request against a fake connection
 * holding a chosen profile. Each test calls onSuccess, then answerGraphMe, then waits on the
 * screen or toast that results.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.fragments.FacebookEmailFragment;
import com.draralix.draralix.ui.fragments.InviteCodeSocialFragment;
import com.draralix.draralix.ui.fragments.dialogs.ProgressFragmentDialog;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.login.LoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tutorial pager shown to a logged-out user, and the Facebook log-in it offers. */
public class TutorialActivityTest extends AppTestCase {

    /**
     * Holds the SDK's own executor so that tasks which are not Graph requests still run, and so it
     * can be restored after each test.
     */
    private Executor sdkExecutor;
    /**
     * Graph requests the swapped executor held back, in arrival order. answerGraphMe takes from
     * the front.
     */
    private final List<Runnable> graphRequests = new ArrayList<>();

    /** The Facebook SDK's Graph requests are held here instead of going to Facebook. */
    @Before
    public void holdGraphRequests() {
        sdkExecutor = FacebookSdk.getExecutor();
        // The executor receives the runnable, not the task. outerOf recovers the AsyncTask that
        // owns it, and that decides whether the request is held.
        FacebookSdk.setExecutor(task -> {
            if (outerOf(task) instanceof GraphRequestAsyncTask) graphRequests.add(task);
            else sdkExecutor.execute(task);
        });
    }

    @After
    public void releaseGraphRequests() {
        // Restoring the executor keeps later tests from inheriting the holding executor.
        FacebookSdk.setExecutor(sdkExecutor);
    }

    @Test
    public void pagerShowsTheFivePages() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(tutorial.getString(R.string.tuto1), pageText(pager));

        // Moving to index 4 reaches the last of the five pages.
        pager.setCurrentItem(4);
        assertEquals(tutorial.getString(R.string.tuto5), pageText(pager));
    }

    @Test
    public void facebookLogInOfANewMemberWithoutEmailAsksInviteCodeAndEmail() throws Exception {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.loginFacebook).performClick();
        // The log-in button only starts the SDK's FacebookActivity. The test then plays that
        // screen's success itself by calling onSuccess.
        Intent sdkLogin = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), sdkLogin.getComponent().getClassName());

        String fbId = UUID.randomUUID().toString();
        // A random id makes the account new on every run, so the new-member path is taken.
        tutorial.onSuccess(loginResult(fbId));
        // This profile has no email field, which is what leads to the e-mail screen after the
        // invite code.
        answerGraphMe("{\"id\":\"" + fbId + "\",\"first_name\":\"Ada\",\"last_name\":\"Lovelace\",\"name\":\"Ada Lovelace\"}");
        waitFor(() -> current(tutorial) instanceof InviteCodeSocialFragment);

        // The invite code is sent as it stands, with nothing typed.
        tutorial.findViewById(R.id.invite_code_social_send_btn).performClick();
        waitFor(() -> current(tutorial) instanceof FacebookEmailFragment);
        ((EditText) tutorial.findViewById(R.id.facebook_email_frag_email_et)).setText("ada@gmail.com");
        tutorial.findViewById(R.id.facebook_email_frag_send_btn).performClick();
        // An address on a general mail domain is refused with a toast, and the screen stays.
        assertEquals(tutorial.getString(R.string.error_mail_valid), toastText());

        // The address is built from the first 8 characters of the id so that each run uses a fresh
        // address on the accepted domain.
        String email = "ada." + fbId.substring(0, 8) + "@nyu.edu";
        ((EditText) tutorial.findViewById(R.id.facebook_email_frag_email_et)).setText(email);
        tutorial.findViewById(R.id.facebook_email_frag_send_btn).performClick();
        waitFor(() -> shadowOf(tutorial).peekNextStartedActivity() != null);
        assertEquals(DraralixMainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // A new UserManagement reads the same stored preferences, so it shows what the log-in
        // saved.
        UserManagement session = new UserManagement(new Preferences(RuntimeEnvironment.getApplication()));
        assertTrue(session.isLogged());
        assertEquals(email, session.getEmail());
    }

    @Test
    public void facebookProfileWithEmailJoinsWithTheInviteCodeThenLogsInStraight() throws Exception {
        String fbId = UUID.randomUUID().toString();
        String email = "alan." + fbId.substring(0, 8) + "@nyu.edu";
        String profile = "{\"id\":\"" + fbId + "\",\"email\":\"" + email + "\",\"first_name\":\"Alan\",\"last_name\":\"Kay\",\"name\":\"Alan Kay\"}";
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.onSuccess(loginResult(fbId));
        answerGraphMe(profile);
        waitFor(() -> current(tutorial) instanceof InviteCodeSocialFragment);
        tutorial.findViewById(R.id.invite_code_social_send_btn).performClick();
        waitFor(() -> shadowOf(tutorial).peekNextStartedActivity() != null);
        assertEquals(DraralixMainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        UserManagement session = new UserManagement(new Preferences(RuntimeEnvironment.getApplication()));
        assertEquals(email, session.getEmail());
        String idUser = session.getUserId();
        // Clearing the stored session makes the second run log in again from scratch with the same
        // Facebook id.
        session.reset();

        TutorialActivity again = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        again.onSuccess(loginResult(fbId));
        // This time the profile already belongs to a member. The main screen starts with no
        // invite-code step, the same user id comes back, and the container holds no fragment.
        answerGraphMe(profile);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(DraralixMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(idUser, session.getUserId());
        assertEquals(null, current(again));
    }

    @Test
    public void facebookLogInThatCannotGoOnSaysSoAndDropsTheSpinner() throws Exception {
        String fbId = UUID.randomUUID().toString();
        // The profile request fails (no network).
        TutorialActivity offline = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        offline.onSuccess(loginResult(fbId));
        // A null profile makes the fake connection throw UnknownHostException, just as a lost
        // network would.
        answerGraphMe(null);
        waitFor(() -> toastText() != null);
        assertEquals("Error while login please try later.", toastText());
        // Besides the toast, the progress dialog must be removed, or the spinner would stay over
        // the tutorial.
        assertNull(offline.getSupportFragmentManager().findFragmentByTag(ProgressFragmentDialog.TAG));

        // The profile comes back without a name.
        ShadowToast.reset();
        TutorialActivity nameless = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        nameless.onSuccess(loginResult(fbId));
        // This profile has an id and email but no name fields, and it ends in the same error as a
        // failed request.
        answerGraphMe("{\"id\":\"" + fbId + "\",\"email\":\"ada." + fbId.substring(0, 8) + "@nyu.edu\"}");
        waitFor(() -> toastText() != null);
        assertEquals("Error while login please try later.", toastText());
        assertNull(nameless.getSupportFragmentManager().findFragmentByTag(ProgressFragmentDialog.TAG));
    }

    private static String pageText(ViewPager pager) {
        // instantiateItem returns the fragment the adapter already made for the current page, so
        // its view can be read.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.tutorial_fragment_name_tv)).getText().toString();
    }

    private static Fragment current(TutorialActivity tutorial) {
        return tutorial.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** What the SDK hands its callback after Facebook's log-in screen said yes. */
    private static LoginResult loginResult(String fbId) {
        HashSet<String> granted = new HashSet<>(Arrays.asList("public_profile", "email"));
        // The token is granted public_profile and email, and nothing is declined. The remaining
        // fields are left null.
        AccessToken token = new AccessToken("fb-token-" + fbId, FacebookSdk.getApplicationId(), fbId, granted,
                Collections.<String>emptySet(), null, null, null);
        return new LoginResult(token, granted, Collections.<String>emptySet());
    }

    /** Runs the held Graph 'me' request through the SDK on a connection that answers with this profile (none: the network is down). */
    private void answerGraphMe(final String profile) throws Exception {
        // The Graph request is queued from a background task, so the test waits until the executor
        // has held one.
        waitFor(() -> !graphRequests.isEmpty());
        Runnable request = graphRequests.remove(0);
        // The private connection field is filled by reflection. The SDK then reads its response
        // from this fake connection instead of opening one.
        Field connection = GraphRequestAsyncTask.class.getDeclaredField("connection");
        connection.setAccessible(true);
        connection.set(outerOf(request), new HttpURLConnection(new URL("https://graph.facebook.com/me")) {
            @Override
            public int getResponseCode() {
                // The status is always 200. The outcome depends only on what getInputStream does.
                return 200;
            }

            @Override
            public InputStream getInputStream() throws IOException {
                if (profile == null) throw new UnknownHostException("graph.facebook.com");
                return new ByteArrayInputStream(profile.getBytes());
            }

            // These empty overrides keep the fake from touching the network.
            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        });
        // Running the held runnable on the test thread sends the request through the SDK's normal
        // parsing and callback path.
        request.run();
    }

    /** The AsyncTask an executor's runnable belongs to. */
    private static Object outerOf(Runnable task) {
        // An instance of an inner class keeps its enclosing instance in a field whose name starts
        // with "this$". That field leads from the runnable to its AsyncTask.
        for (Field field : task.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("this$")) {
                try {
                    field.setAccessible(true);
                    return field.get(task);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Null is returned for a runnable with no enclosing instance. The executor then passes it
        // on to the SDK's own executor.
        return null;
    }
}
