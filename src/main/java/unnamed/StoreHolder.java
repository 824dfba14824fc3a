/*
 * Immutable pair of stores handed to tasks that need both; the tests pass the same store for both
 * fields.
 */
package unnamed;

/**
 * The store that keeps events and the one that keeps drop counts.
 */
public final class StoreHolder {
    public final MainHandler eventStore;
    public final MainHandler metricsStore;

    public StoreHolder(MainHandler eventStore, MainHandler metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
