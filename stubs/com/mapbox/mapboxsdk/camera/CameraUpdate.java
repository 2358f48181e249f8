// Stand-in for the Mapbox Maps SDK: a camera change, here always a move to one position.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdate {
    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }
}
