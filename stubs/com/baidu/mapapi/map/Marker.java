// Stand-in for the Baidu map SDK: a marker on the map, as added by BaiduMap.addOverlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    private final Bundle extraInfo;
    private final String title;
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        extraInfo = options.extraInfo;
        title = options.title;
        position = options.position;
        icon = options.icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
