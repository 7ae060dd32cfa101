/*
 * Builds a readable device label from the Build constants.
 */
package com.draralix.draralix.domain.utils;

import android.os.Build;

public class Devices {

    /**
     * Manufacturer and model, e.g. "motorola MOTO G"; the model alone when it already names the
     * manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Case-sensitive: manufacturer "LGE" with model "Nexus 5" gives "LGE Nexus 5", and a model
        // starting with the exact manufacturer text is returned alone.
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
