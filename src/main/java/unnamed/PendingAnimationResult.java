/*
 * Holds the listener and value as final fields; cancelled starts false and is the only state that
 * can change.
 */
package unnamed;

/**
 * A value handed to listener once its animation ends, unless cancelled first.
 */
public final class PendingAnimationResult {
    public final Listener listener;
    public final Object value;
    public boolean cancelled;

    public PendingAnimationResult(Listener listener, Object value) {
        this.listener = listener;
        this.value = value;
    }

    public interface Listener {
        void onAnimationDone(Object value);
    }
}
