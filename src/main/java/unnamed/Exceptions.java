/*
 * Static helpers that only throw, for call sites that need a method instead of a throw statement.
 */
package unnamed;

public abstract class Exceptions {
    /**
     * Throws a RuntimeException with message, caused by cause.
     */
    public static void throwRuntimeException(String message, Throwable cause) {
        // Declared void, but it never returns normally.
        throw new RuntimeException(message, cause);
    }

    /**
     * Throws NoSuchElementException: an iterator was asked past its end.
     */
    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

}
