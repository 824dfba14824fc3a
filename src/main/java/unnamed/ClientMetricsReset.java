/*
 * Immutable holder of one MainHandler reference, the store to reset.
 */
package unnamed;

/**
 * Holds the store whose drop counts a metrics upload clears.
 */
public final class ClientMetricsReset {
    public final MainHandler store;

    public ClientMetricsReset(MainHandler store) {
        this.store = store;
    }
}
