/*
 * Receives the exception when an operation fails.
 */
package unnamed;

public interface FailureListener {
    void onFailure(Exception exception);
}
