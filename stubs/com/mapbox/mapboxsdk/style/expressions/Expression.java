// Stand-in for the Mapbox Maps SDK (renderer stand-in): a style expression kept as operator and arguments.
package com.mapbox.mapboxsdk.style.expressions;

/**
 * Keeps operator and arguments but cannot be turned into JSON or evaluated, unlike the SDK's
 * Expression, which converts to its JSON array form.
 */
public class Expression {
    private final String operator;
    private final Object[] arguments;

    private Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression literal(String value) {
        return new Expression("literal", value);
    }

    public static Expression literal(boolean value) {
        return new Expression("literal", value);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", (Object[]) input);
    }

    public static Expression match(Expression input, Expression... stops) {
        Object[] arguments = new Object[stops.length + 1];
        arguments[0] = input;
        System.arraycopy(stops, 0, arguments, 1, stops.length);
        return new Expression("match", arguments);
    }
}
