/*
 * Tests the app's receivers and push service, outside any channel call: a fired alarm, boot, push
 * data and notification messages, and a new token. Each test starts with two stored alarm records
 * in the "amn_notify" preferences and with MissionNotifier not in the foreground, so no
 * notification is held back. Results are read from the shadow NotificationManager and AlarmManager
 * and from the stored preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import ir.brilemex.warroom.AlarmReceiver;
import ir.brilemex.warroom.AmnFcmService;
import ir.brilemex.warroom.MainActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hosts' side: fired alarms, boot, and push deliveries. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * Record 5 has a title and tag "d5"; record 6 has only a kind.
     */
    static final String TWO = "[{\"id\":5,\"at\":1893456000000,\"kind\":\"deadline\",\"title\":\"Due\",\"tag\":\"d5\"},"
            + "{\"id\":6,\"at\":1893459600000,\"kind\":\"deadline\"}]";
    Application app;
    NotificationManager manager;

    @Before
    public void start() {
        // The static flag could be left set by an earlier test, which would hold notifications
        // back.
        MissionNotifier.inForeground = false;
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        // commit writes at once, so the stored alarms are in place before any receiver reads them.
        app.getSharedPreferences("amn_notify", 0).edit().putString("alarms", TWO).commit();
    }

    void deliver(Intent intent) {
        // Creates the service and passes the intent through onStartCommand, as a real delivery
        // would.
        Robolectric.buildService(AmnFcmService.class, intent).create().startCommand(0, 1);
    }

    Notification posted(String tag) {
        return shadowOf(manager).getNotification(tag, 1);
    }

    @Test
    public void aFiredAlarmShowsItsRecordAndRemovesIt() throws Exception {
        // Record 5's alarm posts on the deadline channel under its tag "d5" with its title, then
        // removes record 5, leaving only 6 stored.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("id", 5));
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = posted("d5");
        assertEquals("amn_deadline_v1", shown.getChannelId());
        assertEquals("Due", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        JSONArray left = new JSONArray(app.getSharedPreferences("amn_notify", 0).getString("alarms", null));
        assertEquals(1, left.length());
        assertEquals(6, left.getJSONObject(0).getInt("id"));
    }

    @Test
    public void bootSetsTheStoredAlarmsAgain() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Boot sets both stored alarms again and creates the app's six notification channels.
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        assertEquals(6, manager.getNotificationChannels().size());
    }

    @Test
    public void aDataMessageWithATitleIsShownWithoutTransportKeys() {
        // A data message with a title is shown on the reward channel; the google.*, gcm.*, from
        // and count extras travel along with it.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Reward")
                .putExtra("kind", "reward").putExtra("google.message_id", "1").putExtra("gcm.n.e", "1")
                .putExtra("from", "hq").putExtra("count", 3);
        deliver(push);
        assertEquals("amn_reward_v1", posted("reward").getChannelId());

        // After onMessageReceived, the message's data keeps "kind" but no longer holds the
        // transport keys listed below.
        IncomingMessage message = new IncomingMessage(push.getExtras());
        Robolectric.setupService(AmnFcmService.class).onMessageReceived(message);
        assertEquals("reward", message.data.get("kind"));
        assertNull(message.data.get("google.message_id"));
        assertNull(message.data.get("gcm.n.e"));
        assertNull(message.data.get("from"));
        assertNull(message.data.get("count"));
    }

    @Test
    public void aNotificationMessageIsAGeneralOneForTheLobby() {
        // "gcm.n.e" marks a notification message: it is shown on the general channel under tag
        // "console" with the gcm.n title, opening the lobby link whatever its kind.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "HQ").putExtra("gcm.n.body", "Briefing").putExtra("kind", "mission"));
        Notification shown = posted("console");
        assertEquals("amn_general_v1", shown.getChannelId());
        assertEquals("HQ", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("warroom://app/lobby", shadowOf(shown.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void aNewTokenIsWhatNotifyTokenAnswers() {
        // The token from the service is kept beyond it, so an activity created afterwards answers
        // the token call with it.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Reply reply = new Reply();
        activity.invokeMethod("warroom/notify", new ChannelCall("token", null), reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tok-1", reply.result);
    }
}
