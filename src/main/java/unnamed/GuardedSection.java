/*
 * Work passed into a store's critical section; its return value goes back to the caller.
 */
package unnamed;

/**
 * Work that runs inside a store's critical section and may return a value.
 */
public interface GuardedSection {
    Object executeTask();
}
