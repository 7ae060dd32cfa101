/*
 * Runs the launcher screen, follows the first activity it starts and builds that activity with the
 * same intent. It then prints every visible non-empty text on the reached screen, depth first.
 */
package com.draralix.draralix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralix.draralix.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the app from its launcher under
 * Robolectric against the replacement server and prints the screen it reaches.
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets one second of main-looper time pass, so work the splash posts within that time
        // runs, including any start of the next screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // This is null if the splash started nothing, which makes the next line throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Reusing the splash's intent hands its extras to the new screen.
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // An always-true condition makes waitFor idle the main looper once and return.
        waitFor(() -> true);
        System.out.println("Screen reached: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Views that are not visible are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
