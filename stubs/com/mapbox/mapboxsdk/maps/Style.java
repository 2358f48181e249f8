// Stand-in for the Mapbox Maps SDK (renderer stand-in): a style holds the base style URI and the
// sources and layers added to it; the base style's own layers are not loaded.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Style {
    private final String uri;
    private final List<GeoJsonSource> sources;
    private final List<Layer> layers;

    private Style(Builder builder) {
        uri = builder.uri;
        sources = new ArrayList<>(builder.sources);
        layers = new ArrayList<>(builder.layers);
    }

    public List<Layer> getLayers() {
        return Collections.unmodifiableList(layers);
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String id) {
        // Searches only the layers added through the builder, so an id from the base style gives
        // null here, whereas the SDK also finds the base style's own layers.
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return (T) layer;
            }
        }
        return null;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;
        private final List<GeoJsonSource> sources = new ArrayList<>();
        private final List<Layer> layers = new ArrayList<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder withSource(GeoJsonSource source) {
            sources.add(source);
            return this;
        }

        public Builder withLayer(Layer layer) {
            layers.add(layer);
            return this;
        }

        Style build() {
            return new Style(this);
        }
    }
}
