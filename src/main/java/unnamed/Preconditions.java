/*
 * Throws IndexOutOfBoundsException with the given message and never returns normally.
 */
package unnamed;

public abstract class Preconditions {
    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
