package ir.brilemex.warroom;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.IncomingMessage;
import unnamed.KeyValuePair;
import unnamed.MapBuilder;
import unnamed.MissionNotifier;
import unnamed.NotificationContent;
import unnamed.NotificationPayload;
import unnamed.StringMap;

/**
 * سرویس گیرندهٔ پیام‌های FCM.
 * - پیام داده‌ای (data) که title دارد: یک اعلان محلی با همان داده‌ها نمایش می‌دهد.
 * - پیام اعلانی (notification): عنوان و متن آن را در یک اعلان محلی با مسیر lobby نمایش می‌دهد.
 * {@link #onNewToken} توکن FCM تازه را در SharedPreferences ذخیره می‌کند.
 */
public final class AmnFcmService extends FirebaseMessagingService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onMessageReceived(IncomingMessage message) {
        // فقط کلیدهای داده‌ای را نگه دار — کلیدهای google.*/gcm.* و کلیدهای سیستمی را دور بریز.
        Bundle extras = message.bundle;
        // The data map is built once and cached on the message. Only String values survive, and
        // google.*, gcm.* and transport keys are dropped.
        if (message.data == null) {
            StringMap filtered = new StringMap(0);
            for (String key : extras.keySet()) {
                Object rawVal = extras.get(key);
                if (!(rawVal instanceof String)) continue;
                if (key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("message_type")
                        || key.equals("collapse_key")) continue;
                filtered.put(key, rawVal);
            }
            message.data = filtered;
        }
        StringMap appData = message.data;
        // A data message with a title wins, and its notification part is then ignored.
        if (!appData.isEmpty() && appData.get("title") != null) {
            MissionNotifier.showNotification(getApplicationContext(), appData, false);
            return;
        }

        // مسیر اعلانی — اگر اعلان هنوز ساخته نشده، از داده‌های خام بساز
        if (message.notification == null && NotificationPayload.isNotification(extras)) {
            message.notification = new NotificationContent(new NotificationPayload(extras));
        }
        NotificationContent notif = message.notification;
        if (notif != null) {
            final Context ctx = getApplicationContext();
            final String title = notif.title;
            final String body = notif.body;
            // A missing title falls back to a fixed default and a missing body to an empty string.
            // The route is always lobby and the tag always console.
            MissionNotifier.showNotification(ctx,
                    MapBuilder.mapOf(new KeyValuePair("kind", "general"),
                            new KeyValuePair("title", title == null ? "اتاق جنگ" : title),
                            new KeyValuePair("body", body == null ? "" : body),
                            new KeyValuePair("route", "lobby"), new KeyValuePair("tag", "console")),
                    false);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token goes into the same "amn_notify" file that holds scheduled alarms. apply()
        // writes asynchronously.
        getSharedPreferences("amn_notify", Context.MODE_PRIVATE).edit()
                .putString("fcm_token", token).apply();
    }
}
