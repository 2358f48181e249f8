// Stand-in for the Mapbox Maps SDK (renderer stand-in): builds the text properties of a symbol layer.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<Expression> textField(Expression value) {
        return new PropertyValue<>("text-field", value);
    }

    public static PropertyValue<Float> textSize(Float value) {
        return new PropertyValue<>("text-size", value);
    }

    /**
     * Keeps the raw color int, whereas the SDK turns it into an rgba string value.
     */
    public static PropertyValue<Integer> textColor(int value) {
        return new PropertyValue<>("text-color", value);
    }

    public static PropertyValue<String[]> textVariableAnchor(String[] value) {
        return new PropertyValue<>("text-variable-anchor", value);
    }

    public static PropertyValue<String> textJustify(String value) {
        return new PropertyValue<>("text-justify", value);
    }

    public static PropertyValue<Float> textRadialOffset(Float value) {
        return new PropertyValue<>("text-radial-offset", value);
    }
}
