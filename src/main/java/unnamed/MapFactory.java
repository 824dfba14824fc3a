/*
 * Turns an array of channel specs into a map keyed by kind, sized through MapBuilder.mapCapacity
 * so that all the specs fit without a resize.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapFactory {

    /**
     * The channels by kind, in the given order; a later entry replaces an earlier one of the same
     * kind.
     */
    public static Map<String, ChannelConfig> ofPairs(ChannelSpec[] specs) {
        LinkedHashMap<String, ChannelConfig> map = new LinkedHashMap<>(MapBuilder.mapCapacity(specs.length));
        for (ChannelSpec spec : specs) {
            map.put(spec.kind, spec.config);
        }
        return map;
    }
}
