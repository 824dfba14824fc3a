/*
 * Builds the message for a position index outside 0..size; the range check itself is not made
 * here.
 */
package unnamed;

public abstract class IndexMessages {
    /**
     * The message for a position (0..size inclusive) that is out of range; desc names it.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        // With desc "index", 5 and size 3 give "index (5) must not be greater than size (3)". Any
        // non-negative index takes this wording, even one in range.
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
