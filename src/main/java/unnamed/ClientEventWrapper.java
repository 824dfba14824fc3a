/*
 * Holds one messaging client event object, unchanged, for the logger.
 */
package unnamed;

/**
 * Wraps a messaging client event for logging.
 */
public final class ClientEventWrapper {
    public final Object event;

    public ClientEventWrapper(Object event) {
        this.event = event;
    }
}
