/*
 * Thin wrapper over one LocationClient per instance: listeners are registered on that client,
 * start applies the class-wide option if one was set and then starts locating, and stop halts it.
 * getDefaultLocationClientOption only builds an option, which has no effect unless passed to
 * setLocationOption.
 */
package com.eldarix.earth.ui.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the Baidu location client. The option set with setLocationOption is shared by every
 * instance and applied when locating starts.
 */
public class LocationService {
    private static LocationClientOption option;
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * Takes effect on each instance's next start call.
     */
    public static void setLocationOption(LocationClientOption locationOption) {
        option = locationOption;
    }

    /** GPS allowed, with city and address. */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption defaultOption = new LocationClientOption();
        defaultOption.setOpenGps(true);
        defaultOption.setIsNeedAddress(true);
        return defaultOption;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        // With no option set, the client starts with whatever option it already holds.
        if (option != null) {
            client.setLocOption(option);
        }
        client.start();
    }

    public void stop() {
        client.stop();
    }

    public String getSDKVersion() {
        return client.getVersion();
    }
}
