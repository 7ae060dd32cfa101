/*
 * Wraps LocationManager so an activity can forward its lifecycle calls and receive one position
 * per helper. connect and disconnect share the listening and positionSetted flags: connect first
 * tries the newest last known location and registers positionListener only when there is none, and
 * setPosition marks the position as set, unregisters and then calls back. Updates and the timeout
 * runnable are all delivered on the main looper, so they never run concurrently with each other.
 */
package com.draralix.draralix.domain.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds the device position with the platform LocationManager (GPS and network providers).
 * Between onStart/onResume and onStop/onPause it sets the position once: the last known location
 * if there is one, otherwise the first fix, given to Callback.onPositionSetted. getOneLocationAsync
 * asks for one fresh fix on its own.
 */
public class LocationHelper {

    /**
     * Reported to onErrorConnectingGooglePlayServices when the device has no location service
     * (the code Play Services uses for a missing service).
     */
    public static final int ERROR_NO_LOCATION_SERVICE = 1;

    /**
     * Order matters on ties: getLastLocation keeps the earlier provider when timestamps are equal,
     * so GPS wins over network then.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public interface Callback {
        void onPositionSetted(Location location);

        void onErrorConnectingGooglePlayServices(int errorCode);
    }

    public interface OneLocationCallback {
        /**
         * Receives null when no location could be had before the timeout.
         */
        void onLocationReceived(Location location);
    }

    private final Callback callback;
    private final LocationManager locationManager;
    /**
     * Bound to the main looper so the OneLocationRequest timeout runs on the same thread as the
     * location callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only while positionListener is registered, so disconnect never unregisters twice and
     * connect never registers twice.
     */
    private boolean listening;
    /**
     * Set once and never cleared: after the first position, connect returns at once for the rest
     * of this helper's life.
     */
    private boolean positionSetted;

    private final LocationListener positionListener = new BaseListener() {
        @Override
        public void onLocationChanged(Location location) {
            setPosition(location);
        }
    };

    public LocationHelper(Context context, Callback callback) {
        this.callback = callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * onStart and onResume both connect; the flags make the second call a no-op, e.g. onStart then
     * onResume registers the listener only once.
     */
    public void onStart() {
        connect();
    }

    public void onStop() {
        disconnect();
    }

    public void onResume() {
        connect();
    }

    public void onPause() {
        disconnect();
    }

    /**
     * True when the GPS or the network provider is switched on.
     */
    public boolean checkLocationEnabled() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Asks for one fresh fix. If none comes within timeoutMs, the last known location is given
     * instead, or null when there is none. The callback runs once, on the main thread.
     */
    public void getOneLocationAsync(OneLocationCallback oneLocationCallback, long timeoutMs) {
        // Each call makes its own request, independent of the lifecycle flags, so it still works
        // after a position was set.
        OneLocationRequest request = new OneLocationRequest(oneLocationCallback);
        requestUpdates(request);
        // The timeout is posted even when no provider could be listened to, so the callback still
        // fires with the last known location; timeoutMs 0 delivers it on the next main loop pass.
        handler.postDelayed(request, timeoutMs);
    }

    private void connect() {
        if (listening || positionSetted) {
            return;
        }
        if (locationManager == null) {
            // Reported on every connect while there is no LocationManager, since this branch flips
            // neither flag.
            callback.onErrorConnectingGooglePlayServices(ERROR_NO_LOCATION_SERVICE);
            return;
        }
        Location lastLocation = getLastLocation();
        if (lastLocation != null) {
            setPosition(lastLocation);
        } else {
            // If no provider is enabled, listening stays false and the next connect tries again.
            listening = requestUpdates(positionListener);
        }
    }

    private void disconnect() {
        if (listening) {
            locationManager.removeUpdates(positionListener);
            listening = false;
        }
    }

    private void setPosition(Location location) {
        // Set before the callback so a callback that restarts the lifecycle doesn't register the
        // listener again.
        positionSetted = true;
        disconnect();
        callback.onPositionSetted(location);
    }

    /**
     * Listens on every enabled provider; false when none could be listened to.
     */
    private boolean requestUpdates(LocationListener listener) {
        boolean requested = false;
        if (locationManager != null) {
            try {
                for (String provider : PROVIDERS) {
                    if (locationManager.isProviderEnabled(provider)) {
                        // Zero time and zero distance ask for every update; the first one ends
                        // listening through setPosition.
                        locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                        // A SecurityException thrown after GPS was registered still leaves
                        // requested true, since the GPS listener stays active.
                        requested = true;
                    }
                }
            } catch (SecurityException e) {
                // No location permission: no updates will come.
                e.printStackTrace();
            }
        }
        return requested;
    }

    /**
     * The newest last known location of the providers, or null.
     */
    private Location getLastLocation() {
        Location best = null;
        if (locationManager != null) {
            try {
                for (String provider : PROVIDERS) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    // Strictly newer wins: a GPS fix at 1000 ms and a network fix at 2000 ms give
                    // the network one.
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return best;
    }

    private class OneLocationRequest extends BaseListener implements Runnable {

        private final OneLocationCallback oneLocationCallback;
        private boolean done;

        OneLocationRequest(OneLocationCallback oneLocationCallback) {
            this.oneLocationCallback = oneLocationCallback;
        }

        @Override
        public void onLocationChanged(Location location) {
            finish(location);
        }

        /**
         * The timeout.
         */
        @Override
        public void run() {
            finish(getLastLocation());
        }

        private void finish(Location location) {
            // Settles the race between a fix and the timeout: whichever comes first delivers, and
            // the other is ignored.
            if (done) {
                return;
            }
            done = true;
            // Removes the pending timeout after a fix, and removeUpdates stops this listener on
            // all providers at once on either path.
            handler.removeCallbacks(this);
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            oneLocationCallback.onLocationReceived(location);
        }
    }

    /**
     * Empty provider callbacks so the listeners above override only onLocationChanged.
     */
    private abstract static class BaseListener implements LocationListener {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
