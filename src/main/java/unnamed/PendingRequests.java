/*
 * Holds a single map of in-flight requests, created along with this object.
 */
package unnamed;

import java.util.Map;

/**
 * The requests still running, by key; guarded by this object's monitor.
 */
public final class PendingRequests {
    public final Map pending = new StringMap(0);
}
