package unnamed;

import java.util.LinkedHashMap;

/**
 * An upload body: the queued events, each with its attempt number, in queue order.
 */
public final class z6 {
    public final LinkedHashMap<w7, Integer> events = new LinkedHashMap<>();
}
