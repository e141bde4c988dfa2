// Stand-in for the Flutter engine (io.flutter embedding, served by no registry here): runs no Dart; one call of a method channel.
package io.flutter.plugin.common;

import java.util.Map;

/** A method name and its arguments (null, a value, or a map of named values). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument when the arguments are a map, else null. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        // Other arguments give null; Flutter throws ClassCastException.
        return null;
    }
}
