// Stand-in for the Mapbox Maps SDK (renderer stand-in): a line layer that keeps its filter.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class LineLayer extends Layer {
    private Expression filter;

    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }
}
