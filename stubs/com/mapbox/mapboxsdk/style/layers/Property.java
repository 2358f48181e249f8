// Stand-in for the Mapbox Maps SDK (renderer stand-in): layer property values the app uses.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
    public static final String TEXT_ANCHOR_TOP = "top";
    public static final String TEXT_ANCHOR_BOTTOM = "bottom";
    public static final String TEXT_ANCHOR_LEFT = "left";
    public static final String TEXT_ANCHOR_RIGHT = "right";
    public static final String TEXT_JUSTIFY_AUTO = "auto";

    private Property() {
    }
}
