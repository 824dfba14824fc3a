/*
 * Holds fail(), which always throws an IllegalArgumentException carrying no message.
 */
package unnamed;

/**
 * Argument checks of the GMS code.
 */
public final class ArgumentChecks {
    /** Rejects an argument that failed its check. */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
