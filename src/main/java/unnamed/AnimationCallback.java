/*
 * Callback told whether a camera animation finished or was cancelled.
 */
package unnamed;

/**
 * Told how a camera animation ended.
 */
public interface AnimationCallback {
    void onFinish();

    void onCancel();
}
