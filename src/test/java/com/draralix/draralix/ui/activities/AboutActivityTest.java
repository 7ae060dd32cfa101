/*
 * Walks a signed-in user from settings to the About screen, then to the legal screen, and checks
 * that confirming each legal row starts a view intent for its page. Robolectric records started
 * activities rather than launching them, so each screen is built from the intent the previous one
 * started. tapRowAndAnswer and the settings helpers are shared with other test classes.
 */
package com.draralix.draralix.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.draralix.draralix.ui.activities.SupportActivityTest.tapRowAndAnswer;
import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.openSettings;
import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** About → legal: the terms and privacy rows open their pages through OpenWebFragmentDialog. */
public class AboutActivityTest extends AppTestCase {

    @Test
    public void legalRowsOpenTheTermsAndPrivacyPages() throws Exception {
        logIn(register("Tea"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                tapRow(openSettings(), R.id.profile_main_layout_about)).setup().get();
        about.findViewById(R.id.about_legal).performClick();
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();

        // The positive answer is what is expected to start the view intent read next; a different
        // button would leave nothing started to read.
        tapRowAndAnswer(legal, R.id.layout_terms, DialogInterface.BUTTON_POSITIVE);
        Intent terms = shadowOf(legal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.legal-pages.example/l/terms.html", terms.getDataString());
        tapRowAndAnswer(legal, R.id.layout_legal_privacy, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://www.legal-pages.example/l/privacy.html", shadowOf(legal).getNextStartedActivity().getDataString());
    }
}
