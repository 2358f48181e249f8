// Stand-in for the Mapbox Maps SDK (renderer stand-in): keeps the camera and the move listeners.
// Camera changes take effect at once; dragTo plays a finished user drag for tests.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);

    MapboxMap() {
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    /** Builds the style from the builder and reports it loaded. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        callback.onStyleLoaded(builder.build());
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        cameraPosition = update.getCameraPosition();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    /** Plays a user drag that ends with the camera over target (zoom kept), calling the move listeners in order. */
    public void dragTo(LatLng target) {
        MoveGestureDetector detector = new MoveGestureDetector();
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveBegin(detector);
        }
        cameraPosition = new CameraPosition(target, cameraPosition.zoom);
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMove(detector);
        }
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveEnd(detector);
        }
    }
}
