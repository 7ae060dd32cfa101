/*
 * Walks from the tutorial's join button to the invite-code page. It checks that the page's Twitter
 * button starts a view intent for the app's twitter string, and that its back button returns to
 * the sign-up form.
 */
package com.draralix.draralix.ui.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.ui.activities.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite-code page of the sign-up form and its links. */
public class InviteCodeFragmentTest extends AppTestCase {

    @Test
    public void inviteCodePageOpensItsLinksAndGoesBack() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.tutorial_activity_join_now_btn).performClick();
        // Idling after each click commits the fragment replacement before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        tutorial.findViewById(R.id.join_now_frag_invite_code_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(tutorial) instanceof InviteCodeFragment);

        tutorial.findViewById(R.id.invite_code_frag_twitter_btn).performClick();
        // getNextStartedActivity also takes the intent off the shadow's queue.
        Intent web = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(tutorial.getString(R.string.twitter), web.getDataString());

        // Back must return to the join page, the fragment that opened the invite-code page.
        tutorial.findViewById(R.id.invite_code_frag_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(tutorial) instanceof JoinNowFragment);
    }

    private static Fragment current(TutorialActivity tutorial) {
        // Whichever fragment fills the tutorial's container right now.
        return tutorial.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
