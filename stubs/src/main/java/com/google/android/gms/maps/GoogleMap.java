// Stand-in for Google Maps' GoogleMap: draws nothing, keeps the markers added and the last camera move so tests can read them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate cameraUpdate;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Only records the update; a real map would move its view.
     */
    public void moveCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    /**
     * The markers added so far (stand-in only, for tests).
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * The last camera move, or null (stand-in only, for tests).
     */
    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }
}
