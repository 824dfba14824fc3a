/*
 * The two lifecycle events that are delivered to a LifecycleEventSink.
 */
package unnamed;

/**
 * The lifecycle events a process or an activity reports.
 */
public enum LifecycleEvent {
    ON_PAUSE,
    ON_STOP
}
