/*
 * Drives the "warroom/notify" channel, covering show, clear, prefs, status, the permission request
 * and alarm scheduling. Notifications are read back from the shadow NotificationManager by tag and
 * id 1, and stored state from the "amn_notify" SharedPreferences. call idles the main looper after
 * each invocation, so work the activity posts has finished before any assertion.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import ir.brilemex.warroom.AlarmReceiver;
import ir.brilemex.warroom.MainActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

/** The notify channel as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
public class NotifyChannelTest {
    /**
     * The runtime permission the request call prompts for.
     */
    static final String POST = "android.permission.POST_NOTIFICATIONS";
    ActivityController<MainActivity> controller;
    MainActivity activity;
    NotificationManager manager;
    SharedPreferences prefs;

    @Before
    public void launch() {
        // currentRoute is static and outlives a test, so it is reset before each one; otherwise a
        // route left in the foreground by an earlier test could hold back a mission.
        MissionNotifier.currentRoute = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        manager = activity.getSystemService(NotificationManager.class);
        prefs = activity.getSharedPreferences("amn_notify", 0);
    }

    Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        activity.invokeMethod("warroom/notify", new ChannelCall(method, arguments), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Builds an insertion-ordered map from alternating key and value arguments; keys must be
     * Strings and an odd count throws ArrayIndexOutOfBoundsException.
     */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    Notification posted(String tag) {
        // Every notification is posted with id 1, so its tag alone finds it.
        return shadowOf(manager).getNotification(tag, 1);
    }

    static String style(Notification n) {
        // EXTRA_TEMPLATE holds the class name of the style applied.
        return n.extras.getString(Notification.EXTRA_TEMPLATE);
    }

    @Test
    public void showPostsOnTheKindsChannelWithItsStyle() {
        // show answers true when it posts; the channel and group are derived from the kind, here
        // "amn_mission_v1" and "amn_mission".
        assertEquals(true, call("show", map("kind", "mission", "title", "Dawn", "body", "Go", "tag", "m7")).result);
        Notification mission = posted("m7");
        assertEquals("amn_mission_v1", mission.getChannelId());
        assertEquals("amn_mission", mission.getGroup());
        assertEquals("Dawn", mission.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Notification.BigPictureStyle.class.getName(), style(mission));
        // A mission has no public version, unlike chat and officer below.
        assertNull(mission.publicVersion);

        // A 120-character body gets BigTextStyle; without a tag the kind serves as the tag, as for
        // "reward" and "unknown".
        call("show", map("kind", "reward", "body", "x".repeat(120)));
        assertEquals(Notification.BigTextStyle.class.getName(), style(posted("reward")));
        // An unknown kind falls back to the general channel.
        call("show", map("kind", "unknown"));
        assertEquals("amn_general_v1", posted("unknown").getChannelId());

        call("show", map("kind", "chat", "title", "Alpha", "body", "Ready?", "sender", "Sara", "tag", "alpha"));
        // The same tag again adds a line to the stored conversation, giving two messages and a
        // count of 2.
        call("show", map("kind", "chat", "title", "Alpha", "body", "Yes", "tag", "alpha"));
        Notification chat = posted("alpha");
        assertEquals(Notification.MessagingStyle.class.getName(), style(chat));
        assertEquals(2, chat.extras.getParcelableArray(Notification.EXTRA_MESSAGES).length);
        assertEquals(2, chat.number);
        // Chat is private on the lock screen, and its public version shows fixed text instead of
        // the message.
        assertEquals(Notification.VISIBILITY_PRIVATE, chat.visibility);
        assertEquals("\u067e\u06cc\u0627\u0645 \u062a\u0627\u0632\u0647 \u0627\u0632 \u0647\u0633\u062a\u0647",
                chat.publicVersion.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        call("show", map("kind", "officer", "body", "Report read"));
        assertNotNull(posted("officer").publicVersion);
    }

    @Test
    public void showHoldsBackWhatShouldNotAppear() {
        // With "hq" off, an officer notification is held back and show answers false.
        call("setPrefs", map("hq", false));
        assertEquals(false, call("show", map("kind", "officer")).result);
        // While that route is in the foreground a mission for it is held back unless "preview" is
        // set. After pause it shows again, and with notifications disabled nothing shows.
        call("foreground", "missions/7");
        assertEquals(false, call("show", map("kind", "mission", "route", "missions/7")).result);
        assertEquals(true, call("show", map("kind", "mission", "route", "missions/7", "preview", "1")).result);
        controller.pause();
        assertEquals(true, call("show", map("kind", "mission", "route", "missions/7")).result);
        shadowOf(manager).setNotificationsEnabled(false);
        assertEquals(false, call("show", map("kind", "mission")).result);
    }

    @Test
    public void clearRemovesOneKindAndItsChatLines() {
        call("show", map("kind", "chat", "body", "Hi", "tag", "alpha"));
        call("show", map("kind", "mission", "tag", "m7"));
        // Clearing "chat" removes only chat notifications and their stored lines, leaving the
        // mission.
        assertEquals(true, call("clear", "chat").answered);
        assertNull(posted("alpha"));
        assertNotNull(posted("m7"));
        assertFalse(prefs.contains("lines_alpha"));
    }

    @Test
    public void prefsAreReadAndSavedAndABadValueSavesNothing() {
        // Every preference defaults to true.
        Map<String, Object> all = map("missions", true, "chat", true, "hq", true, "reminders", true);
        assertEquals(all, call("getPrefs", null).result);
        call("setPrefs", map("chat", false));
        // One non-boolean value rejects the whole batch with code "notify", so "hq" stays true
        // though its valid value comes first.
        Reply bad = call("setPrefs", map("hq", false, "missions", "no"));
        assertEquals("notify", bad.code);
        all.put("chat", false);
        assertEquals(all, call("getPrefs", null).result);
    }

    @Test
    public void statusAndThePermissionPrompt() {
        // Before any prompt the status reports notifications enabled, the device SDK and asked
        // false.
        Map status = (Map) call("status", null).result;
        assertEquals(true, status.get("enabled"));
        assertEquals(Build.VERSION.SDK_INT, status.get("sdk"));
        assertEquals(false, status.get("asked"));

        Reply request = call("request", null);
        // The request waits for the prompt's result under request code 7403; a granted result
        // answers true and marks asked.
        assertFalse(request.answered);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7403, asked.requestCode);
        assertArrayEquals(new String[] {POST}, asked.requestedPermissions);
        activity.onRequestPermissionsResult(7403, new String[] {POST}, new int[] {0});
        assertEquals(true, request.result);
        assertEquals(true, ((Map) call("status", null).result).get("asked"));

        // Once the permission is held, request answers true directly.
        shadowOf(activity.getApplication()).grantPermissions(POST);
        assertEquals(true, call("request", null).result);
    }

    @Test
    public void scheduleSetsTheStoredAlarmsAndCancelAllCancelsThem() {
        // Each record has an id and a trigger time in epoch milliseconds; kind is optional. The
        // list is stored verbatim under "alarms".
        String list = "[{\"id\":5,\"at\":1893456000000,\"kind\":\"deadline\"},{\"id\":6,\"at\":1893459600000}]";
        call("schedule", list);
        assertEquals(list, prefs.getString("alarms", null));
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(2, set.size());
        // The earliest alarm's PendingIntent targets AlarmReceiver and carries the record's id.
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(1893456000000L, first.getTriggerAtMs());
        android.content.Intent fired = shadowOf(first.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(5, fired.getIntExtra("id", 0));

        // A new schedule replaces the earlier alarms rather than adding to them.
        call("schedule", "[{\"id\":7,\"at\":1893456000000}]");
        assertEquals(1, alarms.getScheduledAlarms().size());
        call("cancelAll", null);
        assertEquals(0, alarms.getScheduledAlarms().size());
        // Boot after cancelAll sets nothing again, so cancelAll also cleared the stored list.
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
