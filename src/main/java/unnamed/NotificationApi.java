/*
 * Static helpers for channels: prepareGroup creates one shared channel group lazily, createGroup
 * returns it, and each apply method sets one setting on a channel. applyGroup puts the channel
 * under the group's id, so prepareGroup must run before createGroup.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

/**
 * The channel calls of API 26 and later: the app's one channel group, and the settings every
 * channel shares (vibration, lights in the app's colour, a launcher badge).
 */
public abstract class NotificationApi {
    private static final String GROUP_ID = "amn";
    /**
     * Null until prepareGroup runs, and createGroup returns that null before then.
     */
    private static NotificationChannelGroup group;

    /**
     * Builds the channel group once; later calls keep it.
     */
    public static void prepareGroup() {
        if (group == null) {
            group = new NotificationChannelGroup(GROUP_ID, "\u0627\u062a\u0627\u0642 \u062c\u0646\u06af");
        }
    }

    /**
     * The group that prepareGroup built, for NotificationManager.createNotificationChannelGroup.
     */
    public static NotificationChannelGroup createGroup() {
        return group;
    }

    public static NotificationChannel createChannel(int importance, String id, String name) {
        // The arguments are reordered here: this method takes importance first, while the platform
        // constructor takes id, name, then importance.
        return new NotificationChannel(id, name, importance);
    }

    public static void applyGroup(NotificationChannel ch) {
        // Uses the same id the group was built with, so the channel joins that group once the
        // group is registered.
        ch.setGroup(GROUP_ID);
    }

    public static void applyVibration(NotificationChannel ch) {
        ch.enableVibration(true);
    }

    public static void applyLights(NotificationChannel ch) {
        ch.enableLights(true);
    }

    /**
     * The same colour as the notifications' LED and accent.
     */
    public static void applyLightColor(NotificationChannel ch) {
        ch.setLightColor(-56776);
    }

    public static void applyBadge(NotificationChannel ch) {
        ch.setShowBadge(true);
    }
}
