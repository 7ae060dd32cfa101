/*
 * Runs once per process, before any activity, service or receiver is created, and keeps two pieces
 * of process-wide state: the Dagger graph built on the application Context and a lazily filled map
 * of Analytics trackers. Other code reads them back through getObjectGraph and getTracker, so both
 * depend on onCreate having run first.
 */
package com.draralix.draralix;

import android.app.Application;

import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.modules.ContextModule;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;

import java.util.HashMap;

import dagger.ObjectGraph;

/**
 * Sets up what the whole app shares before any screen starts: the toast, the root Dagger graph
 * (ContextModule), the image loader, the Facebook SDK and Parse (whose push installation is kept by
 * the app's server under /parse/), and hands out the Google Analytics trackers.
 */
public class ApplicationDraralix extends Application {

    // Placeholders: the real keys are the owner's to fill in.
    private static final String PARSE_APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID";
    private static final String PARSE_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";
    private static final String GA_PROPERTY_ID = "UA-00000000-1";

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Private and touched only inside the synchronized getTracker, so each name maps to exactly
     * one Tracker for the life of the process.
     */
    private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        CustomToast.build(this);
        // Built once here; getObjectGraph hands out this same graph, and returns null if called
        // before onCreate.
        objectGraph = ObjectGraph.create(new ContextModule(this));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FacebookSdk.sdkInitialize(getApplicationContext());
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(PARSE_APPLICATION_ID)
                .clientKey(PARSE_CLIENT_KEY)
                .server(ApiConstants.BASE_URL + "/parse/")
                .build());
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    /**
     * One tracker per name, built on first use.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        // The check and the insert both happen under the method lock, so two threads asking at
        // once still get the same Tracker; every name is built on the same property ID.
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(GA_PROPERTY_ID));
        }
        return trackers.get(trackerId);
    }
}
