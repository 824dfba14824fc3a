/*
 * Pairs the camera transform with the camera event dispatcher, and dispatchCameraIdle forwards
 * straight to the dispatcher. Both fields are public and final, so callers reach cancelTransitions
 * and onCameraMoveStarted through them directly.
 */
package unnamed;

/**
 * The map's gesture side of camera changes: the camera transform and the dispatcher of camera
 * events.
 */
public final class MapGestureHandler {
    public final Transform transform;
    public final CameraDispatcher cameraDispatcher;

    public MapGestureHandler(Transform transform, CameraDispatcher cameraDispatcher) {
        this.transform = transform;
        this.cameraDispatcher = cameraDispatcher;
    }

    /** Reports that the camera came to rest. */
    public void dispatchCameraIdle() {
        cameraDispatcher.onCameraIdle();
    }

    public interface Transform {
        void cancelTransitions();
    }

    public interface CameraDispatcher {
        void onCameraMoveStarted(int reason);

        void onCameraIdle();
    }
}
