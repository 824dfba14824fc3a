/*
 * Checks whether this process holds a permission and starts the system request prompt; FEATURES
 * lists one telemetry feature.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public abstract class PermissionUtils {
    /** The API features the client telemetry service must offer. */
    public static final ApiFeature[] FEATURES = {new ApiFeature("CLIENT_TELEMETRY", 1)};

    /**
     * 0 (PERMISSION_GRANTED) when this app holds the permission, else -1.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // Passes this process's own pid and uid, so the answer is for this app.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Shows the system prompt; the answer comes to the activity's onRequestPermissionsResult under
     * requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the user's answer arrives later through the activity callback.
        activity.requestPermissions(permissions, requestCode);
    }
}
