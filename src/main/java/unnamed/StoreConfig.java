/*
 * Immutable setting given to the store when it is built; with 3, one load returns at most three
 * events.
 */
package unnamed;

/**
 * Settings of the event store: loadBatchSize is the most events one load returns.
 */
public final class StoreConfig {
    public final int loadBatchSize;

    public StoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
