// Stand-in for media3's ListenerSet: listeners of one source and the events queued for them;
// flushEvents hands each queued event, in order, to every listener.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class ListenerSet {
    public final List<Object> listeners = new ArrayList<>();
    public final ArrayDeque<Event> queued = new ArrayDeque<>();

    /**
     * Unlike media3's, a nested flush here runs its events at once, and no iteration-finished
     * event is sent.
     */
    public void flushEvents() {
        for (Event event; (event = queued.poll()) != null; ) {
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        }
    }

    /** One event, handed to one listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Handed to a listener once the events of one iteration reached it, with their flags. */
    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
