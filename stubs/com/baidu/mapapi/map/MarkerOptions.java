// Stand-in for the Baidu map SDK: what a marker is made of.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * A null icon or position passes here; the Baidu SDK refuses it.
 */
public final class MarkerOptions {
    Bundle extraInfo;
    String title;
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
