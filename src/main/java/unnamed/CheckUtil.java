/*
 * Helper whose fail always throws IllegalStateException with the given message.
 */
package unnamed;

public abstract class CheckUtil {
    /**
     * Throws IllegalStateException with message: a call came in the wrong state.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
