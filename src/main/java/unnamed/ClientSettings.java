/*
 * Builder that adds metadata, then wraps the payload and the metadata into an EventRecord.
 */
package unnamed;

import java.util.Map;

/**
 * Builds an EventRecord from a copy of another with metadata added.
 */
public final class ClientSettings {
    private final Object payload;
    private final Map<String, String> metadata;

    public ClientSettings(Object payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public ClientSettings addMetadata(String name, String value) {
        // Writes into the caller's own map, so the caller sees the additions; an existing name is
        // overwritten.
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        return new EventRecord(payload, metadata);
    }
}
