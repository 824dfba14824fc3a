/*
 * Wraps the system NotificationManager, looked up once from the given context, and passes notify
 * calls to it unchanged.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts notifications through the system's notification manager.
 */
public final class NotificationManagerCompat {
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A notification with the same tag and id replaces the earlier one.
     */
    public final void notify(String tag, int id, Notification notification) {
        // The platform accepts a null tag, and then the id alone identifies the notification.
        mNotificationManager.notify(tag, id, notification);
    }
}
