/*
 * Holds the shared state of one key event while several responders answer it one by one.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * One key event on its way through the responders: how many have yet to answer and whether any
 * handled it; dispatcher re-dispatches it when none did.
 */
public final class KeyEventState {
    public final EventHelper dispatcher;
    public final KeyEvent event;
    /**
     * This counts down as responders reply, so zero with handled still false is the point where
     * dispatcher sends the event again.
     */
    public int pendingCount;
    public boolean handled;

    public KeyEventState(EventHelper dispatcher, KeyEvent event, int pendingCount) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.pendingCount = pendingCount;
    }
}
