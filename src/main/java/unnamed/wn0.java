package unnamed;

/**
 * Re-sends a store's events: i is the store, j the request that queues them.
 */
public final class wn0 {
    public final MainHandler i;
    public final k4 j;

    public wn0(MainHandler i, k4 j) {
        this.i = i;
        this.j = j;
    }
}
