/*
 * Checks launcher routing when no push extra is present: a logged-out start leads to the tutorial
 * and the splash finishes, and a logged-in start leads to the main screen, whose first fragment is
 * HomeFragment.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.ui.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher routes to the tutorial or to the main screen. */
public class SplashActivityTest extends AppTestCase {

    @Test
    public void loggedOutOpensTheTutorial() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Routing runs from work queued on the main looper, so one second is idled before the
        // started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInOpensTheMainScreenOnHome() throws Exception {
        logIn(register("Ada"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DraralixMainActivity.class.getName(), next.getComponent().getClassName());

        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class, next).setup().get();
        // The first fragment in the manager must be HomeFragment, so the home tab is the one shown
        // on arrival.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }
}
