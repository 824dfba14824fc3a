/*
 * Wraps a push message's Bundle. data and notification start null and are set when the message is
 * first read.
 */
package unnamed;

import android.os.Bundle;

/**
 * A push message as delivered: its raw extras, and the data map and notification part read from
 * them (both filled in on first use).
 */
public final class IncomingMessage {
    public final Bundle bundle;
    /**
     * This stays null until the first read fills it.
     */
    public StringMap data;
    public NotificationContent notification;

    public IncomingMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
