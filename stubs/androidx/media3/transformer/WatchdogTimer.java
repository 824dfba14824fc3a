package androidx.media3.transformer;

/**
 * Stand-in for media3's WatchdogTimer, which ends an export that stops making progress. Only its
 * listener type is reached here; the timeout itself runs through Transformer.c.
 */
public final class WatchdogTimer {

    /**
     * What the watchdog notifies when it fires.
     */
    public interface Listener {
    }
}
