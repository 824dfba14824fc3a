/*
 * Runs the timeout watchdog: schedule works out each node's due time, adds it to a shared pool and
 * starts a daemon watchdog thread when needed, and watch takes due entries off the pool and calls
 * timedOut. All pool access happens under AsyncTimeout.poolLock, with poolCondition used to sleep
 * and wake the watchdog, and a non-null head marks a live watchdog.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public abstract class RuntimeSupport {
    /**
     * The key of the default uncaught-exception handler slot, under which
     * UncaughtExceptionDispatcher registers.
     */
    public static final Object DEFAULT = new Object();

    /**
     * Queues node (called under AsyncTimeout.poolLock) for when its timeout or deadline, whichever
     * is sooner, passes, and starts the watchdog thread if none runs. AsyncTimeout.head marks a
     * running watchdog.
     */
    public static void schedule(AsyncTimeout node) {
        if (AsyncTimeout.head == null) {
            AsyncTimeout.head = new AsyncTimeout();
            Thread watchdog = new Thread(RuntimeSupport::watch, "Watchdog");
            // Daemon, so a waiting watchdog does not keep the process alive.
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long now = System.nanoTime();
        long timeout = node.timeoutNanos;
        if (!node.hasDeadline) {
            // Without a deadline only the timeout counts, so a 5 s timeout is due at now + 5 s.
            node.idleAtNanos = now + timeout;
        } else if (timeout == 0) {
            node.idleAtNanos = node.deadlineNanoTime;
        } else {
            // With both set the sooner wins: a 5 s timeout and a deadline 2 s away give now + 2 s.
            node.idleAtNanos = now + Math.min(timeout, node.deadlineNanoTime - now);
        }
        AsyncTimeout.pool.add(node);
        // A new soonest entry wakes the watchdog so it waits for the shorter time.
        if (node.index == 0) {
            AsyncTimeout.poolCondition.signal();
        }
    }

    /**
     * The watchdog: takes each entry off the pool once due, sets its state to 2 (timed out) and
     * calls timedOut outside the lock. After IDLE_TIMEOUT with nothing queued it ends.
     */
    private static void watch() {
        ReentrantLock lock = AsyncTimeout.poolLock;
        TimeoutQueue pool = AsyncTimeout.pool;
        while (true) {
            AsyncTimeout due = null;
            lock.lock();
            try {
                if (pool.size == 0) {
                    long start = System.nanoTime();
                    AsyncTimeout.poolCondition.awaitNanos(AsyncTimeout.IDLE_TIMEOUT_NANOS);
                    // Exiting needs both an empty pool and a full idle wait, so a signal or an
                    // early wake-up loops instead. Clearing head lets the next schedule start a
                    // new watchdog.
                    if (pool.size == 0 && System.nanoTime() - start >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                        AsyncTimeout.head = null;
                        return;
                    }
                } else {
                    AsyncTimeout first = pool.items[0];
                    long wait = first.idleAtNanos - System.nanoTime();
                    if (wait > 0) {
                        AsyncTimeout.poolCondition.awaitNanos(wait);
                    } else {
                        pool.remove(first);
                        // Removed and marked while the lock is held, so no other thread sees it
                        // still pending in the pool.
                        first.state = 2;
                        due = first;
                    }
                }
            } catch (InterruptedException ignored) {
                // Woken early: the loop looks at the pool again.
            } finally {
                lock.unlock();
            }
            if (due != null) {
                // Called after the unlock, so timedOut does not hold poolLock while it runs.
                due.timedOut();
            }
        }
    }
}
