/*
 * Immutable pair fixed at construction; readTimeout is stored as given, with no check against zero
 * or negative values.
 */
package unnamed;

/**
 * The upload backend: the encoder of request bodies and the read timeout in milliseconds.
 */
public final class TransportBackend {
    public final JsonDataEncoder dataEncoder;
    public final int readTimeout;

    public TransportBackend(JsonDataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
