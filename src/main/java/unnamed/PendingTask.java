/*
 * A task that is already finished: its outcome is fixed at construction, and each listener runs at
 * once on the caller's thread, with every add returning this for chaining. Success depends only on
 * exception being null, so a null result with no exception still counts as success.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A finished piece of work: its result when it succeeded, else the exception it failed with. A
 * listener added to it runs at once with that outcome.
 */
public final class PendingTask {
    private final Object result;
    private final Exception exception;

    public PendingTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public final boolean isSuccessful() {
        return exception == null;
    }

    /** The result; null when the task failed. */
    public final Object getResult() {
        return result;
    }

    public final PendingTask addOnSuccessListener(OnSuccessListener listener) {
        if (isSuccessful()) {
            // Runs immediately instead of being stored, so a listener added later still fires.
            listener.onSuccess(result);
        }
        return this;
    }

    public final PendingTask addOnFailureListener(FailureListener listener) {
        if (!isSuccessful()) {
            listener.onFailure(exception);
        }
        return this;
    }

    public final PendingTask addOnCompleteListener(CompletionListener listener) {
        // Runs whatever the outcome and receives the task itself.
        listener.onComplete(this);
        return this;
    }
}
