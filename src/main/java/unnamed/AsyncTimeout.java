/*
 * Tracks whether a timeout is registered while an operation runs. enter registers this object when
 * it has a timeout or a deadline, and exit unregisters it and reports whether the state had
 * reached 2. Every read and write of state happens under the shared poolLock.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AsyncTimeout extends Timeout {
    public static final long IDLE_TIMEOUT_MILLIS = 60000L;
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(60000L);
    public static final ReentrantLock poolLock = new ReentrantLock();
    public static final Condition poolCondition = poolLock.newCondition();
    public static final TimeoutQueue pool;
    public static AsyncTimeout head;

    /**
     * 0 means not registered and 1 means queued. At 2, exit returns true. exit resets it to 0 in
     * every case.
     */
    public int state;
    public int index = -1;
    public long idleAtNanos;

    static {
        TimeoutQueue queue = new TimeoutQueue();
        queue.items = new AsyncTimeout[8];
        pool = queue;
    }

    public void timedOut() {
    }

    public final void enter() {
        long timeout = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;

        // With no timeout and no deadline nothing is scheduled and state stays 0, so the matching
        // exit returns false.
        if (timeout == 0 && !hasDeadline) return;

        poolLock.lock();
        try {
            // A second enter without an exit throws, which keeps each enter paired with one exit.
            if (this.state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = 1;
            RuntimeSupport.schedule(this);
        } finally {
            poolLock.unlock();
        }
    }

    public final boolean exit() {
        boolean result = false;
        poolLock.lock();
        try {
            int prevState = this.state;
            this.state = 0;
            // Still queued, so it is taken out of the pool before it can fire.
            if (prevState == 1) {
                pool.remove(this);
            } else if (prevState == 2) {
                result = true;
            }
        } finally {
            poolLock.unlock();
        }
        return result;
    }

    public IOException newTimeoutException(IOException cause) {
        throw null;
    }
}
