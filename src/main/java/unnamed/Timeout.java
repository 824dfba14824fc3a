/*
 * Mutable fields with no checks, so a new Timeout starts with zero nanos and no deadline.
 */
package unnamed;

/**
 * How long an operation may take: timeoutNanos (0 for none) and, when hasDeadline, a point in
 * System.nanoTime() by which it must end.
 */
public class Timeout {
    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;
}
