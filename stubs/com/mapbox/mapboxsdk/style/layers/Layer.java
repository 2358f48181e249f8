// Stand-in for the Mapbox Maps SDK (renderer stand-in): a style layer with its id and source id.
package com.mapbox.mapboxsdk.style.layers;

public abstract class Layer {
    private final String id;
    private final String sourceId;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }
}
