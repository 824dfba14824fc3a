package unnamed;

import java.net.URL;

/**
 * An upload request: h the endpoint, i the body, j the API key (null for none).
 */
public final class k4 {
    public final URL h;
    public final z6 i;
    public final String j;

    public k4(URL h, z6 i, String j) {
        this.h = h;
        this.i = i;
        this.j = j;
    }

    /** Queues the event in the body for the given attempt; one already queued stays unless force. */
    public void u(w7 event, int attempt, boolean force) {
        if (force || !i.events.containsKey(event)) {
            i.events.put(event, attempt);
        }
    }
}
