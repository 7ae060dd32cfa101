/*
 * Tests the zip code screen used by the listing form. A typed zip goes to the server for a check
 * on IME "go", and on success the activity finishes with it as the result. The location button
 * either sends the user to location settings when no provider is on, or waits for a fix and turns
 * it into a zip. The before hook logs in and turns both providers off, so every test starts with
 * location disabled unless it turns it back on.
 */
package com.draralix.draralix.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.Listings;
import com.draralix.draralix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The zip code screen of the listing form: typed and checked with the server, or taken from the location. */
public class ZipCodeActivityTest extends AppTestCase {

    /**
     * The application's LocationManager, whose shadow the tests use to turn providers on and off
     * and to send fake fixes.
     */
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        logIn(register("Zoe"));
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        location(false);
    }

    @Test
    public void aTypedKnownZipGoesBackToTheListingForm() throws Exception {
        // The zip screen is reached from a real listing form, so the result can be handed back to
        // that form.
        CreateProductActivity form = Robolectric.buildActivity(CreateProductActivity.class, CreateProductActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        form.findViewById(R.id.create_product_zip).performClick();
        // The form starts the zip screen for a result, and this request is what receiveResult
        // answers later.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ZipCodeActivity.class.getName(), request.intent.getComponent().getClassName());

        ZipCodeActivity zip = Robolectric.buildActivity(ZipCodeActivity.class, request.intent).setup().get();
        EditText field = (EditText) zip.findViewById(R.id.zip_code_et);
        field.setText("10003");
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The zip check is a server round trip, so the test waits for the activity to finish.
        waitFor(zip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(zip).getResultCode());

        // The zip screen's result intent is passed to the form by hand, as Android would do.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(zip).getResultIntent());
        assertEquals("10003", ((TextView) form.findViewById(R.id.create_product_zip)).getText().toString());
    }

    @Test
    public void anUnknownOrMalformedZipShowsItsMessage() throws Exception {
        ZipCodeActivity zip = Robolectric.buildActivity(ZipCodeActivity.class).setup().get();
        EditText field = (EditText) zip.findViewById(R.id.zip_code_et);
        String notFromHere = zip.getString(R.string.zip_code_not_from_nyc);

        // 99999 is well-formed but refused by the server, so its toast comes later.
        field.setText("99999");
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> notFromHere.equals(toastText()));
        ShadowToast.reset();
        // An empty field gets the same message at once, with no wait and no server call, and the
        // screen stays open.
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(notFromHere, toastText());
        assertFalse(zip.isFinishing());

        // Both providers are off, so the button shows a toast and starts location settings instead
        // of looking up a zip.
        zip.findViewById(R.id.location_btn).performClick();
        assertEquals(zip.getString(R.string.enable_location_services), toastText());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(zip).getNextStartedActivity().getAction());
    }

    @Test
    @Config(shadows = Listings.PostalGeocoder.class)
    public void theLocationButtonFindsTheZip() throws Exception {
        // The shadowed geocoder answers this postal code whatever the coordinates are.
        Listings.PostalGeocoder.postalCode = "10001";
        // Location permissions are granted so the button waits for a fix and does not ask for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        location(true);
        ZipCodeActivity zip = Robolectric.buildActivity(ZipCodeActivity.class).setup().get();
        zip.findViewById(R.id.location_btn).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7506);
        here.setLongitude(-73.9972);
        here.setTime(System.currentTimeMillis());
        // The fix is sent after the click, so it reaches the listener the click registered.
        shadowOf(locationManager).simulateLocation(here);

        waitFor(zip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(zip).getResultCode());
        // The zip is read back from the result extra under RESULT_ZIP_CODE.
        assertEquals("10001", shadowOf(zip).getResultIntent().getStringExtra(ZipCodeActivity.RESULT_ZIP_CODE));
    }

    private void location(boolean on) {
        // Both the GPS and the network provider are set, so neither one can supply a fix while
        // location is off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }
}
