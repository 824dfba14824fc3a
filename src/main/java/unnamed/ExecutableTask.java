package unnamed;

/**
 * A task an ExecutableFuture hands to an Executor once the future completes.
 */
public interface ExecutableTask extends Runnable {
}
