/*
 * Reverse-geocodes a Location handed over in an Intent and reports the postal code of the nearest
 * address back to the caller through a ResultReceiver carried in the same Intent. The caller puts
 * the receiver under RECEIVER and the location under LOCATION_DATA_EXTRA. onHandleIntent reads
 * both on the service's worker thread, asks the platform Geocoder for one address in the default
 * locale, and passes the outcome to deliverResultToReceiver. That helper packs the message into a
 * Bundle under RESULT_DATA_KEY and sends it with SUCCESS_RESULT or FAILURE_RESULT through the
 * receiver held in mReceiver.
 */
package com.draralix.draralix.domain.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService
{
    private static final String TAG = "fetch-address-";
    public static final String PACKAGE_NAME = "com.draralix.draralix.domain.location";
    /**
     * These are the result codes handed to ResultReceiver.send. The receiving side tells the two
     * outcomes apart only by these values, and the payload is always under RESULT_DATA_KEY.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY =  PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    /**
     * This is reassigned at the start of every request. deliverResultToReceiver reads it, so it is
     * only called after the null check below has passed.
     */
    protected ResultReceiver mReceiver;

    public FetchAddressIntentService()
    {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    /**
     * Tries to get the postal code of the location using a Geocoder. If successful, sends it to a
     * result receiver. If unsuccessful, sends an error message instead.
     *
     * This service calls this method from the default worker thread with the intent that started
     * the service. When this method returns, the service automatically stops.
     */
    @Override
    protected void onHandleIntent(Intent intent)
    {
        String errorMessage = "";
        // Get the receiver.
        mReceiver = intent.getParcelableExtra(RECEIVER);
        if(mReceiver == null)
        {
            Log.wtf(TAG, "No receiver received. There is nowhere to send the results.");
        }
        else
        {
            // Get the location passed to this service through an extra.
            Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);
            // A missing location is reported as a failure without touching the Geocoder.
            if(location == null)
            {
                errorMessage = null;
                Log.wtf(TAG, errorMessage);
                deliverResultToReceiver(FAILURE_RESULT, errorMessage);
            }
            else
            {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = null;
                try
                {
                    // Asking for at most one result means the list holds zero or one address. The
                    // Geocoder throws IOException when its backend cannot be reached and
                    // IllegalArgumentException for a latitude or longitude out of range; both
                    // leave addresses null.
                    addresses = geocoder.getFromLocation( location.getLatitude(), location.getLongitude(), 1);
                }
                catch (IOException ioException)
                {
                    ioException.printStackTrace();
                    errorMessage = null;
                    Log.e(TAG, errorMessage, ioException);
                }
                catch(IllegalArgumentException illegalArgumentException)
                {
                    errorMessage = null;
                    Log.e(TAG, errorMessage + ". Latitude = " + location.getLatitude() +
                            ", Longitude = " + location.getLongitude(), illegalArgumentException);
                }
                // A caught exception and a lookup with no match both end here as FAILURE_RESULT.
                if(addresses == null || addresses.size() == 0)
                {
                    if(errorMessage != null && errorMessage.isEmpty())
                    {
                        errorMessage = null;
                        Log.e(TAG, errorMessage);
                    }
                    deliverResultToReceiver(FAILURE_RESULT, errorMessage);
                }
                else
                {
                    // Only the first address is used. Its postal code can be null when the address
                    // has none, and that null is still sent with SUCCESS_RESULT.
                    Address address = addresses.get(0);
                    String postalCode = address.getPostalCode();
                    deliverResultToReceiver(SUCCESS_RESULT, postalCode);
                }
            }
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private void deliverResultToReceiver(int resultCode, String message)
    {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        mReceiver.send(resultCode, bundle);
    }
}
