// Stand-in for the Mapbox Maps SDK (renderer stand-in): a symbol (label) layer that keeps its properties.
package com.mapbox.mapboxsdk.style.layers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SymbolLayer extends Layer {
    private final List<PropertyValue<?>> properties = new ArrayList<>();

    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public SymbolLayer withProperties(PropertyValue<?>... values) {
        properties.addAll(Arrays.asList(values));
        return this;
    }
}
