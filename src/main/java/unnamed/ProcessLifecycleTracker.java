/*
 * Lifecycle counting state: two counters and two sent flags, starting at zero and false, plus the
 * sink that events go to.
 */
package unnamed;

/**
 * The process's lifecycle: how many activities are started and resumed, and whether pause and
 * stop were sent to registry.
 */
public final class ProcessLifecycleTracker {
    public final LifecycleEventSink registry;
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent;
    public boolean stopSent;

    public ProcessLifecycleTracker(LifecycleEventSink registry) {
        this.registry = registry;
    }
}
