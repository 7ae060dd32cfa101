/*
 * Reports true only when there is an active network that is both connected and available; with no
 * active network it gives false rather than failing.
 */
package com.draralix.draralix.domain.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean checkInternetConnection(Context ctx){
        ConnectivityManager comManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = comManager.getActiveNetworkInfo();

        return info != null && info.isConnected() ? info.isAvailable() : false;
    }

}
