/*
 * Ordered map from each queued event to its attempt count, iterated in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * An upload body: the queued events, each with its attempt number, in queue order.
 */
public final class BatchedLogRequest {
    public final LinkedHashMap<EventRecord, Integer> events = new LinkedHashMap<>();
}
