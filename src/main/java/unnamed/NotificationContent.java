/*
 * Reads the title and body once, from the payload's extras under the gcm.n keys; a missing key
 * leaves null.
 */
package unnamed;

/**
 * A push notification's title and body; either may be null.
 */
public final class NotificationContent {
    public final String title;
    public final String body;

    public NotificationContent(NotificationPayload payload) {
        this.title = payload.bundle.getString("gcm.n.title");
        this.body = payload.bundle.getString("gcm.n.body");
    }
}
