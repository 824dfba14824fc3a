/*
 * Receives one lifecycle event per call.
 */
package unnamed;

/**
 * Takes lifecycle events.
 */
public interface LifecycleEventSink {
    void handleEvent(LifecycleEvent event);
}
