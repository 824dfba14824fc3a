/*
 * Buffers events under this object's lock, and take copies and clears in one synchronized step, so
 * no event is lost or returned twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An event stream the Dart side listens to. Events are kept in order until the listener takes
 * them.
 */
public final class ProgressSink {
    public final List<Object> events = new ArrayList<>();

    public final synchronized void success(Object event) {
        events.add(event);
    }

    public final synchronized List<Object> take() {
        List<Object> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
