/*
 * Callback invoked with a PendingTask once that task completes.
 */
package unnamed;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
