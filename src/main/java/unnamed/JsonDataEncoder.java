/*
 * Holds the JsonSettings that a JSON writer for request bodies is built from.
 */
package unnamed;

/**
 * The JSON encoder of request bodies, with its settings.
 */
public final class JsonDataEncoder {
    public final JsonSettings settings;

    public JsonDataEncoder(JsonSettings settings) {
        this.settings = settings;
    }
}
