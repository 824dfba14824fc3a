/*
 * Wraps a push message's extras bundle; isNotification checks the marker on raw extras, before any
 * payload is built.
 */
package unnamed;

import android.os.Bundle;

/**
 * The notification part of a push message's extras: "gcm.n.e" = "1" marks it, "gcm.n.title" and
 * "gcm.n.body" carry its texts.
 */
public final class NotificationPayload {
    public final Bundle bundle;
    /** The reply waiting on the task this payload belongs to (DeferredAction.onComplete kind 7). */
    public ActionHolder result;

    public NotificationPayload(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle extras) {
        // Comparing from the literal makes a missing key, which gives null, come out false rather
        // than throw.
        return "1".equals(extras.getString("gcm.n.e"));
    }
}
