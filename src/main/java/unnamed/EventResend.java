/*
 * Bundles the event store with the upload request that its events are queued into for sending
 * again.
 */
package unnamed;

/**
 * Re-sends a store's events: the store, and the request that queues them.
 */
public final class EventResend {
    public final MainHandler store;
    public final HttpRequest request;

    public EventResend(MainHandler store, HttpRequest request) {
        this.store = store;
        this.request = request;
    }
}
