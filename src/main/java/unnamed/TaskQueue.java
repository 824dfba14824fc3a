/*
 * Appends under the queue's monitor; the public ArrayList is not synchronized, so anyone reading
 * it needs the same lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks kept in the order they were enqueued.
 */
public final class TaskQueue {
    public final List<DeferredAction> tasks = new ArrayList<>();

    public synchronized void enqueue(DeferredAction task) {
        tasks.add(task);
    }
}
