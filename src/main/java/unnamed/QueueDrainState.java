/*
 * Shared state for running tasks one by one: a lock-free task queue, the executor that runs them,
 * and an atomic flag.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tasks run one at a time on executor: TaskRunnable 1 drains queue one task a pass while draining
 * keeps a second drainer out.
 */
public final class QueueDrainState {
    public final Executor executor;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    /**
     * Atomic so that a drainer can claim the flag without a lock.
     */
    public final AtomicBoolean draining = new AtomicBoolean();

    public QueueDrainState(Executor executor) {
        this.executor = executor;
    }
}
