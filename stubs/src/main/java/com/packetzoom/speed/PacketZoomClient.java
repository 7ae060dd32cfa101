// Stand-in for PacketZoom's network accelerator: init only logs; traffic goes out as it is.
package com.packetzoom.speed;

import android.content.Context;
import android.util.Log;

public class PacketZoomClient {

    public static void init(Context context, String appId, String apiKey) {
        Log.d("PacketZoomClient", "init " + appId);
    }
}
