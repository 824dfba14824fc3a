/*
 * Holds the three values that pick which stored events belong together; the event store matches on
 * all three when it loads a context's events.
 */
package unnamed;

/**
 * Where events go: the backend's name, their priority and the backend's extras (may be null).
 */
public final class EventContext {
    public final String backendName;
    public final EventPriority priority;
    public final String extras;

    public EventContext(String backendName, EventPriority priority, String extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    /**
     * Each call returns a new, empty EventHelper, and its build creates the context.
     */
    public static EventHelper builder() {
        return new EventHelper();
    }
}
