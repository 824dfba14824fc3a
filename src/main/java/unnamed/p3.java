package unnamed;

/**
 * Holds the store (i) whose drop counts a metrics upload clears.
 */
public final class p3 {
    public final MainHandler i;

    public p3(MainHandler i) {
        this.i = i;
    }
}
