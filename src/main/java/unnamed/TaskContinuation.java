/*
 * Single-method callback; in the tests, one implementation removes a pending key and returns the
 * task itself.
 */
package unnamed;

/**
 * Runs when a task finishes and gives the continuation's result.
 */
public interface TaskContinuation {
    Object removeEntry(PendingTask task);
}
