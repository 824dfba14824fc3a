/*
 * Posts app notifications from a data map of string fields, using a fixed table of per-kind
 * channel settings. showNotification resolves the kind and may suppress the post, either by a
 * per-category preference or when the app is in the foreground on the same route. It then creates
 * the channels, builds the notification with a chat, big-picture or big-text style, and posts it
 * under the tag with id 1. Chat history and category switches live in the private preferences file
 * amn_notify under lines_ and cat_ keys, decoded images go through a synchronized static cache,
 * and the foreground state is read from static volatile fields.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.graphics.drawable.IconCompat;

import ir.brilemex.warroom.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class MissionNotifier {

    /**
     * Read together with currentRoute to suppress a post for the route already on screen; nothing
     * in this class writes either field.
     */
    public static volatile boolean inForeground;
    public static volatile String currentRoute;

    /**
     * Reads cat_ plus the resolved config's categoryKey and defaults to enabled. An unknown kind
     * falls back to the general config's key, and kinds sharing a categoryKey share one switch.
     */
    public static boolean isCategoryEnabled(Context ctx, String kind) {
        return ctx.getSharedPreferences("amn_notify", Context.MODE_PRIVATE).getBoolean("cat_".concat(resolveChannel(kind).categoryKey), true);
    }

    /**
     * Unknown kinds fall back to general. The exception is thrown only when general is absent as a
     * key.
     */
    public static ChannelConfig resolveChannel(String kind) {
        ChannelConfig config = categories.get(kind);
        if (config == null) {
            config = categories.get("general");
            if (config == null && !categories.containsKey("general")) {
                throw new NoSuchElementException("Key general is missing in the map.");
            }
        }
        return config;
    }

    /**
     * Channels exist only from API 26, so older systems return at once. showNotification calls
     * this before every post, so each channel in categories is registered again each time.
     */
    public static void createChannels(Context ctx) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager mgr = ctx.getSystemService(NotificationManager.class);
        if (mgr == null) {
            return;
        }
        NotificationApi.prepareGroup();
        mgr.createNotificationChannelGroup(NotificationApi.createGroup());
        AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        for (ChannelConfig config : categories.values()) {
            ChannelSupport.prepare();
            NotificationChannel ch = NotificationApi.createChannel(config.importance, config.id, config.name);
            ch.setDescription(config.description);
            NotificationApi.applyGroup(ch);
            ch.setSound(Uri.parse("android.resource://" + ctx.getPackageName() + "/" + config.soundRes), attrs);
            NotificationApi.applyVibration(ch);
            // The platform reads vibration arrays as a delay followed by alternating on and off
            // times in milliseconds. For example, {0, 500, 200, 500} buzzes at once for 500 ms,
            // pauses 200 ms and buzzes 500 ms more.
            ch.setVibrationPattern(config.vibration);
            NotificationApi.applyLights(ch);
            NotificationApi.applyLightColor(ch);
            NotificationApi.applyBadge(ch);
            mgr.createNotificationChannel(ch);
        }
    }

    // Stores the last few chat lines of a conversation and returns them with the new one appended
    public static JSONArray appendLine(Context ctx, String tag, String sender, String body) throws JSONException {
        // Missing history starts from an empty array, and so does anything that fails to parse as
        // a JSON array.
        SharedPreferences prefs = ctx.getSharedPreferences("amn_notify", Context.MODE_PRIVATE);
        String key = "lines_".concat(tag);
        JSONArray arr;
        try {
            arr = new JSONArray(prefs.getString(key, "[]"));
        } catch (Exception _ignored) {
            arr = new JSONArray();
        }
        JSONArray next = new JSONArray();
        // Keeps at most the last five stored lines before appending, so the result holds up to
        // six. With seven stored, copying starts at index 7 - 5 = 2.
        for (int i = Math.max(0, arr.length() - 5); i < arr.length(); i++) {
            next.put(arr.getJSONArray(i));
        }
        // Each line is a three-element array of sender, body and the current time in milliseconds,
        // which showNotification reads back by index.
        next.put(new JSONArray().put(sender).put(body).put(System.currentTimeMillis()));
        // apply writes in the background; the caller uses the returned array directly and never
        // waits for the write.
        prefs.edit().putString(key, next.toString()).apply();
        return next;
    }

    public static void cancelNotifications(Context ctx, String tag) {
        // Any exception, including the one from a null tag, ends the method quietly.
        try {
            // For chat, every stored conversation history is deleted, not just one tag's.
            if (tag.equals("chat")) {
                SharedPreferences.Editor editor = ctx.getSharedPreferences("amn_notify", Context.MODE_PRIVATE).edit();
                for (String k : ctx.getSharedPreferences("amn_notify", Context.MODE_PRIVATE).getAll().keySet()) {
                    if (k.startsWith("lines_")) {
                        editor.remove(k);
                    }
                }
                editor.apply();
            }
            NotificationManager mgr = ctx.getSystemService(NotificationManager.class);
            if (mgr != null) {
                for (StatusBarNotification sbn : mgr.getActiveNotifications()) {
                    // The argument is matched against group keys, which showNotification builds as
                    // amn_ plus the kind, so passing a kind cancels that kind's notifications.
                    if (java.util.Objects.equals(sbn.getNotification().getGroup(), "amn_" + tag)) {
                        mgr.cancel(sbn.getTag(), sbn.getId());
                    }
                }
            }
        } catch (Exception _ignored) {
        }
    }

    /**
     * Returns true only after a notification is posted. Filtered posts, disabled notifications and
     * any exception, such as a non-string value in data, return false. bypassFilter skips the
     * category and foreground checks but not the system-level enabled check.
     */
    public static boolean showNotification(Context ctx, Map data, boolean bypassFilter) {
        String kind;
        String route;
        try {
            Object k = data.get("kind");
            // A missing kind defaults to general and a missing route to lobby; these defaults feed
            // both the filter and the deep link.
            kind = k != null ? (String) k : "general";
            Object r = data.get("route");
            route = r != null ? (String) r : "lobby";
            if (!bypassFilter) {
                // Example: in the foreground on route lobby, a message with no route resolves to
                // lobby and is suppressed, while one for another route is shown.
                if (!isCategoryEnabled(ctx, kind) || (inForeground && currentRoute != null && java.util.Objects.equals(currentRoute, route))) {
                    return false;
                }
            }
            // If the app's notifications are switched off at system level, nothing is created or
            // posted and false is returned.
            if (new NotificationManagerCompat(ctx).mNotificationManager.areNotificationsEnabled()) {
                createChannels(ctx);
                ChannelConfig config = resolveChannel(kind);
                // The tag names both the notification and its chat history, and it defaults to the
                // kind. Without a tag, each new post of a kind replaces the previous one.
                String tag = (String) data.get("tag");
                if (tag == null) {
                    tag = kind;
                }
                String title = (String) data.get("title");
                if (title == null) {
                    title = "\u0627\u062a\u0627\u0642 \u062c\u0646\u06af";
                }
                String body = (String) data.get("body");
                if (body == null) {
                    body = "";
                }
                // A tap opens the route as a view intent on MainActivity; SINGLE_TOP reuses the
                // instance already on top instead of stacking a new one.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("warroom://app/".concat(route))).setClass(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The request code is the tag's hash code, so notifications with different tags
                // get separate PendingIntents even when they open the same route.
                PendingIntent contentIntent = PendingIntent.getActivity(ctx, tag.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The icon, color and LED values are fixed, and the notification goes to the
                // channel of the resolved kind.
                NotificationCompatBuilder builder = new NotificationCompatBuilder(ctx, config.id);
                builder.mNotification.icon = 2131165298;
                builder.mColor = -56776;
                builder.mContentTitle = NotificationCompatBuilder.limitCharSequenceLength(title);
                builder.mContentText = NotificationCompatBuilder.limitCharSequenceLength(body);
                builder.mContentIntent = contentIntent;
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.mCategory = config.category;
                // Groups by kind, which is what cancelNotifications matches against.
                builder.mGroupKey = "amn_".concat(kind);
                // With ONLY_ALERT_ONCE cleared, an update under an existing tag sounds and
                // vibrates again.
                builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);
                builder.mNotification.when = System.currentTimeMillis();
                builder.mShowWhen = true;
                Notification notification = builder.mNotification;
                // Sound, vibration and lights are also set on the Notification itself because,
                // from API 26, the channel controls them, so these fields matter only on older
                // systems.
                notification.sound = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + config.soundRes);
                notification.audioStreamType = Notification.STREAM_DEFAULT;
                notification.audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                notification.vibrate = config.vibration;
                notification.ledARGB = -56776;
                notification.ledOnMS = 600;
                notification.ledOffMS = 1400;
                // Turn the LED on
                notification.flags = notification.flags & ~Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_SHOW_LIGHTS;
                // High importance maps to high priority, and anything lower to the default. This
                // matters only below API 26.
                builder.mPriority = config.importance >= NotificationManager.IMPORTANCE_HIGH ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT;
                // Large icons decode as ARGB_8888; a missing or failed resource leaves the icon
                // unset.
                Bitmap large = loadBitmap(ctx, config.largeIconRes, true);
                if (large != null) {
                    builder.setLargeIcon(large);
                }
                if (kind.equals("chat")) {
                    // The user appears under a fixed name, and the conversation is marked as a
                    // group so each line shows its sender.
                    Person me = new Person();
                    me.mName = "\u062a\u0648";
                    MessagingStyleBuilder style = new MessagingStyleBuilder(me);
                    style.mConversationTitle = title;
                    style.mIsGroupConversation = Boolean.TRUE;
                    String senderName = (String) data.get("sender");
                    // The new line is stored first, then the whole trimmed history is rendered; a
                    // missing sender gets a fixed default name.
                    JSONArray lines = appendLine(ctx, tag, senderName == null ? "\u0647\u0645\u200c\u062a\u06cc\u0645\u06cc" : senderName, body);
                    for (int i = 0; i < lines.length(); i++) {
                        JSONArray line = lines.getJSONArray(i);
                        String text = line.getString(1);
                        long time = line.getLong(2);
                        Person sender = new Person();
                        sender.mName = line.getString(0);
                        MessagingMessage m = new MessagingMessage(text, time, sender);
                        style.mMessages.add(m);
                        // Keeps the style within the platform's retained-message limit by dropping
                        // the oldest entry.
                        if (style.mMessages.size() > Notification.MessagingStyle.MAXIMUM_RETAINED_MESSAGES) {
                            style.mMessages.remove(0);
                        }
                    }
                    builder.setStyle(style);
                    // The notification number is set only when more than one line is shown, for
                    // example 3 for three lines.
                    if (lines.length() > 1) {
                        builder.mNumber = lines.length();
                    }
                } else if (config.bigPictureRes != 0 && body.length() < 120) {
                    Bitmap pic = loadBitmap(ctx, config.bigPictureRes, false);
                    if (pic != null) {
                        BigPictureStyleBuilder bps = new BigPictureStyleBuilder();
                        IconCompat icon = IconCompat.createWithBitmap(pic);
                        bps.mPicture = icon;
                        bps.mSummaryText = NotificationCompatBuilder.limitCharSequenceLength(body);
                        bps.mSummaryTextSet = true;
                        bps.mBigContentTitle = NotificationCompatBuilder.limitCharSequenceLength(title);
                        builder.setStyle(bps);
                    } else {
                        BigTextStyleBuilder bts = new BigTextStyleBuilder();
                        bts.mBigText = NotificationCompatBuilder.limitCharSequenceLength(body);
                        builder.setStyle(bts);
                    }
                } else {
                    BigTextStyleBuilder bts = new BigTextStyleBuilder();
                    bts.mBigText = NotificationCompatBuilder.limitCharSequenceLength(body);
                    builder.setStyle(bts);
                }
                if (kind.equals("chat") || kind.equals("officer")) {
                    // Private on the lock screen, showing only a generic public version
                    builder.mVisibility = Notification.VISIBILITY_PRIVATE;
                    NotificationCompatBuilder publicBuilder = new NotificationCompatBuilder(ctx, config.id);
                    publicBuilder.mNotification.icon = 2131165298;
                    publicBuilder.mColor = -56776;
                    publicBuilder.mContentTitle = NotificationCompatBuilder.limitCharSequenceLength("\u0627\u062a\u0627\u0642 \u062c\u0646\u06af");
                    publicBuilder.mContentText = NotificationCompatBuilder.limitCharSequenceLength(kind.equals("chat")
                            ? "\u067e\u06cc\u0627\u0645 \u062a\u0627\u0632\u0647 \u0627\u0632 \u0647\u0633\u062a\u0647"
                            : "\u067e\u06cc\u0627\u0645 \u062a\u0627\u0632\u0647 \u0627\u0632 \u0633\u062a\u0627\u062f");
                    // The public version carries only the fixed title and a fixed kind-specific
                    // text, never the sender or the body.
                    builder.mPublicVersion = publicBuilder.build();
                } else {
                    builder.mVisibility = Notification.VISIBILITY_PUBLIC;
                }
                // Every post uses id 1, so the tag alone decides which notification is replaced.
                new NotificationManagerCompat(ctx).notify(tag, 1, builder.build());
                return true;
            }
            return false;
        } catch (Exception _e) {
            return false;
        }
    }

    /**
     * Maps each of six kinds to its channel settings. general must stay present because
     * resolveChannel falls back to it. Once a channel exists on a device, the app can't change its
     * sound or vibration, so edits here reach only channels not yet created.
     */
    public static final Map<String, ChannelConfig> categories = MapFactory.ofPairs(new ChannelSpec[] {
            new ChannelSpec("mission", new ChannelConfig("amn_mission_v1", "\u0645\u0623\u0645\u0648\u0631\u06cc\u062a\u200c\u0647\u0627", "\u0628\u0627\u0632 \u0634\u062f\u0646 \u0645\u0623\u0645\u0648\u0631\u06cc\u062a \u062a\u0627\u0632\u0647 \u0648 \u062e\u0628\u0631 \u0645\u062d\u0645\u0648\u0644\u0647", 2131558403, NotificationManager.IMPORTANCE_HIGH, new long[] { 0L, 180L, 120L, 180L, 120L, 380L }, 2131165336, 2131165334, "event", "missions")),
            new ChannelSpec("deadline", new ChannelConfig("amn_deadline_v1", "\u0645\u0647\u0644\u062a\u200c\u0647\u0627", "\u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u067e\u0627\u06cc\u0627\u0646 \u0645\u0647\u0644\u062a \u0645\u0623\u0645\u0648\u0631\u06cc\u062a", 2131558401, NotificationManager.IMPORTANCE_HIGH, new long[] { 0L, 500L, 200L, 500L }, 2131165332, 2131165334, "reminder", "missions")),
            new ChannelSpec("reward", new ChannelConfig("amn_reward_v1", "\u062c\u0627\u06cc\u0632\u0647\u200c\u0647\u0627", "\u062a\u06a9\u0645\u06cc\u0644 \u0645\u0623\u0645\u0648\u0631\u06cc\u062a\u060c \u0627\u0645\u062a\u06cc\u0627\u0632 \u0648 \u067e\u0627\u062f\u0627\u0634", 2131558405, NotificationManager.IMPORTANCE_DEFAULT, new long[] { 0L, 100L, 80L, 100L, 80L, 300L }, 2131165338, 2131165334, "status", "missions")),
            new ChannelSpec("chat", new ChannelConfig("amn_chat_v1", "\u0686\u062a \u0647\u0633\u062a\u0647 \u0648 \u0628\u06cc\u200c\u0633\u06cc\u0645", "\u067e\u06cc\u0627\u0645 \u0647\u0645\u200c\u062a\u06cc\u0645\u06cc\u200c\u0647\u0627 \u0648 \u0647\u0633\u062a\u0647\u200c\u0647\u0627\u06cc \u062f\u06cc\u06af\u0631", 2131558400, NotificationManager.IMPORTANCE_HIGH, new long[] { 0L, 120L }, 0, 2131165334, "msg", "chat")),
            new ChannelSpec("officer", new ChannelConfig("amn_officer_v1", "\u0627\u0641\u0633\u0631 \u0648 \u0633\u062a\u0627\u062f", "\u062c\u0648\u0627\u0628 \u0627\u0641\u0633\u0631 \u0631\u0627\u0647\u0646\u0645\u0627 \u0648 \u0646\u062a\u06cc\u062c\u0647\u0654 \u0628\u0631\u0631\u0633\u06cc \u06af\u0632\u0627\u0631\u0634", 2131558404, NotificationManager.IMPORTANCE_HIGH, new long[] { 0L, 200L, 100L, 200L }, 2131165337, 2131165335, "msg", "hq")),
            new ChannelSpec("general", new ChannelConfig("amn_general_v1", "\u062e\u0628\u0631\u0647\u0627\u06cc \u0647\u0633\u062a\u0647", "\u0639\u0636\u0648 \u062a\u0627\u0632\u0647\u060c \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0639\u0636\u0648\u06cc\u062a \u0648 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc\u200c\u0647\u0627", 2131558402, NotificationManager.IMPORTANCE_DEFAULT, new long[] { 0L, 150L }, 2131165333, 2131165334, "social", "hq")) });

    /**
     * Maps a resource id to its decoded bitmap, including null for a failed decode, so a failing
     * id is never decoded again.
     */
    public static final HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Resource id 0 means no image and returns null without touching the cache.
     */
    public static Bitmap loadBitmap(Context ctx, int resId, boolean big) {
        if (resId == 0) {
            return null;
        }
        synchronized (bitmapCache) {
            Bitmap cached = bitmapCache.get(resId);
            if (cached == null) {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The first call for an id fixes its pixel format. RGB_565 uses two bytes per
                    // pixel and drops alpha, ARGB_8888 uses four, and later calls reuse the cached
                    // bitmap whatever big is.
                    opts.inPreferredConfig = big ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                    cached = BitmapFactory.decodeResource(ctx.getResources(), resId, opts);
                } catch (Throwable _ignored) {
                    cached = null;
                }
                bitmapCache.put(resId, cached);
            }
            return cached;
        }
    }

}
