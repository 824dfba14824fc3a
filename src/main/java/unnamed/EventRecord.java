/*
 * Pairs an event's payload with its named metadata; the store and the JSON writer both read these
 * two fields.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event record: its payload (a String, byte[] or Number) and its metadata by name.
 */
public final class EventRecord {
    public final Object payload;
    public final Map<String, String> metadata;

    public EventRecord(Object payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    /**
     * The metadata is copied into a new LinkedHashMap, so changes through the builder never reach
     * this record; the payload object is shared.
     */
    public ClientSettings toBuilder() {
        return new ClientSettings(payload, new LinkedHashMap<>(metadata));
    }
}
