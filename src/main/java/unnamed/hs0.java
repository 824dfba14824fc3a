package unnamed;

/**
 * Told the result of a task that succeeded.
 */
public interface hs0 {
    void onSuccess(Object result);
}
