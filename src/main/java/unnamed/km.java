package unnamed;

/**
 * A value could not be encoded.
 */
public final class km extends RuntimeException {
    public km(String message) {
        super(message);
    }
}
