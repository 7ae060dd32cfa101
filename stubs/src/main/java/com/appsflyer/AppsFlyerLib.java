// Stand-in for AppsFlyer's static tracking API: logs each event locally and sends nothing.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // This only logs; AppsFlyer's SDK would send the event to its servers.
        Log.d(TAG, "trackEvent " + eventName + " " + eventValues);
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        Log.d(TAG, "sendTrackingWithEvent " + eventName + " " + eventValue);
    }
}
