// Stand-in for the Mapbox Maps SDK (renderer stand-in): a GeoJSON source named by id and URI; nothing reads it.
package com.mapbox.mapboxsdk.style.sources;

import java.net.URI;

public class GeoJsonSource {
    private final String id;
    private final URI uri;

    public GeoJsonSource(String id, URI uri) {
        this.id = id;
        this.uri = uri;
    }
}
