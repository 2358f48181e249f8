// Stand-in for the Mapbox MarkerView plugin (renderer stand-in): adds each marker's view to the MapView
// as a child (shown and tappable, not placed by its LatLng); onDestroy removes them.
package com.mapbox.mapboxsdk.plugins.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public class MarkerViewManager {
    private final MapView mapView;
    private final List<MarkerView> markers = new ArrayList<>();

    public MarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
    }

    public void addMarker(MarkerView markerView) {
        markers.add(markerView);
        mapView.addView(markerView.view);
    }

    public void onDestroy() {
        for (MarkerView marker : markers) {
            mapView.removeView(marker.view);
        }
        markers.clear();
    }
}
