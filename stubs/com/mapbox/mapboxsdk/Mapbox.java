// Stand-in for the Mapbox Maps SDK (renderer stand-in; the real MapView needs the native mapbox-gl library).
// SDK entry point: keeps one instance; nothing to set up without a renderer.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private Mapbox() {
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        return instance;
    }
}
