/*
 * A Runnable with running and pending flags that its runner checks and sets.
 */
package unnamed;

/**
 * A task run by TaskRunnable 5 when pending and not running. running stays set until the task
 * returns.
 */
public final class PendingFlag {
    public final Runnable task;
    public boolean running;
    public boolean pending;

    public PendingFlag(Runnable task) {
        this.task = task;
    }

    public final void execute() {
        this.task.run();
        // Cleared only after a normal return; if run throws, running stays true.
        this.running = false;
    }
}
