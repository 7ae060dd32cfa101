/*
 * Runs the reverse geocode on AsyncTask's background thread and carries any failure text in a
 * field to the UI-thread callback, since doInBackground can return only the zip.
 */
package com.draralix.draralix.domain.asynctask;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.util.List;
import java.util.Locale;

/**
 * Turns the Location in params[0] into its postal code with the Geocoder. The answer comes on the
 * UI thread: onZipRecieved with the zip, or onZipError when there is none or the lookup fails.
 */
public class GetZipCodeTask extends AsyncTask<Location, Void, String> {

    private final ZipRecieve recieve;
    private final Context context;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask orders the two, so the UI
     * thread sees the value set in the background.
     */
    private String error;

    public GetZipCodeTask(ZipRecieve recieve, Context context) {
        this.recieve = recieve;
        this.context = context;
    }

    @Override
    protected String doInBackground(Location... params) {
        try {
            Location location = params[0];
            // Asks for at most one address; getFromLocation can block on the network and throws
            // IOException when no backend answers, which the catch turns into the error text.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                return addresses.get(0).getPostalCode();
            }
            error = "No zip code found for this location";
        } catch (Exception e) {
            error = e.toString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String zipCode) {
        if (zipCode != null) {
            recieve.onZipRecieved(zipCode);
        } else {
            recieve.onZipError(error);
        }
    }

    public interface ZipRecieve {
        void onZipRecieved(String zipCode);

        void onZipError(String error);
    }
}
