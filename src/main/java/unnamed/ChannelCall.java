/*
 * Immutable call record carrying the method name and its decoded arguments, with a typed lookup
 * for map arguments.
 */
package unnamed;

import java.util.Map;

/**
 * A method call from the Dart side: the method's name and its arguments.
 */
public final class ChannelCall {
    public final String method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Reads one entry of a map argument; null when there are no arguments. Arguments that are not
     * a map throw ClassCastException.
     */
    public final <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        // The cast to T is unchecked, so a wrong type fails only where the caller uses the value;
        // a missing key gives null.
        return (T) ((Map) arguments).get(key);
    }
}
