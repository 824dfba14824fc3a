/*
 * Checks that an element index lies in range and throws with a message that names the side it
 * failed on.
 */
package unnamed;

public abstract class IndexChecks {
    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < size.
     */
    public static void checkElementIndex(int index, int size) {
        // Negative is checked first. Index 3 with size 3 fails the second test: "index (3) must be
        // less than size (3)".
        if (index < 0) {
            Preconditions.throwIndexOutOfBounds("index (" + index + ") must not be negative");
        } else if (index >= size) {
            Preconditions.throwIndexOutOfBounds("index (" + index + ") must be less than size (" + size + ")");
        }
    }
}
