// Stand-in for the Mapbox gestures library: the detector handed to MapboxMap.OnMoveListener.
// It carries no state; MapboxMap.dragTo plays a finished drag with it.
package com.mapbox.android.gestures;

public class MoveGestureDetector {
}
