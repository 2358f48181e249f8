// Stand-in for the Mapbox MarkerView plugin (renderer stand-in): a view pinned to a map point.
package com.mapbox.mapboxsdk.plugins.markerview;

import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MarkerView {
    final LatLng latLng;
    final View view;

    public MarkerView(LatLng latLng, View view) {
        this.latLng = latLng;
        this.view = view;
    }
}
