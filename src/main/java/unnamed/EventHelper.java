/*
 * Collects the three context fields and turns them into an EventContext. It also holds a view and
 * forwards key events to it.
 */
package unnamed;

/**
 * Builds an EventContext.
 */
public final class EventHelper {
    private String backendName;
    public EventPriority priority;
    public String extras;

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    /**
     * Fields never set stay null. Each call makes a new context from the current values, so later
     * setter calls do not change contexts already built.
     */
    public EventContext build() {
        return new EventContext(backendName, priority, extras);
    }

    /** The view a key event no responder handled goes back to. */
    public android.view.View keyTarget;

    /** Dispatches event again, to keyTarget. */
    public void dispatchKeyEvent(android.view.KeyEvent event) {
        // keyTarget must be set first; while it is null this throws NullPointerException.
        keyTarget.dispatchKeyEvent(event);
    }
}
