/*
 * Drives the app under Robolectric. It starts MainActivity, then reads the file named by the calls
 * system property line by line and echoes each one as "->". Each line either plays the platform's
 * part (push, token, alarms, boot, picker or permission results, install permission, update
 * downloads) or calls a method on one of the activity's channels. Each channel call gets an
 * Answer, kept in waiting, that prints its reply as "<-", and settle runs the main looper after
 * every line until all answers are in. Screens opened for a result are gathered into open before
 * each line so that pick and grant lines can answer them.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import ir.brilemex.warroom.AmnFcmService;
import ir.brilemex.warroom.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.ActionHolder;
import unnamed.ChannelCall;

/**
 * The app's start: launches MainActivity under Robolectric and plays the other hosts' part for
 * each line of the calls file named by -Dcalls (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {
    /**
     * The intent action Activity.requestPermissions starts its prompt with; takeOpen tells prompts
     * from other screens by comparing against it.
     */
    static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Every Answer handed to a channel call, in call order. Entries are never removed, so settle
     * waits on every call ever made, and one call that never answers makes each later settle run
     * its full ten seconds.
     */
    final List<Answer> waiting = new ArrayList<>();
    /** The screens opened for a result and not answered yet: permission prompts and pickers. */
    final List<ShadowActivity.IntentForResult> open = new ArrayList<>();

    /** Prints the one answer a call gets, when it comes. */
    static final class Answer extends ActionHolder {
        /**
         * The label printed with the reply; null keeps a success silent, which is how updateDir
         * calls stay out of the transcript.
         */
        final String call;
        boolean done;
        /**
         * Set only by success, so updateDir can read the returned folder from it.
         */
        Object result;

        Answer(String call) {
            this.call = call;
        }

        @Override
        public void success(Object result) {
            // done is what settle polls, and every reply path sets it.
            done = true;
            this.result = result;
            if (call != null) {
                System.out.println("<- " + call + ": " + result);
            }
        }

        @Override
        public void error(String code, String message, Object details) {
            done = true;
            System.out.println("<- " + call + ": error " + code + ": " + message);
        }

        @Override
        public void notImplemented() {
            done = true;
            System.out.println("<- " + call + ": not implemented");
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start, post-create, resume and visible
        // before any line runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // System.getProperty returns null without -Dcalls, and new File(null) then throws
        // NullPointerException. The whole file is read before the first line runs.
        for (String line : Files.readAllLines(new File(System.getProperty("calls")).toPath())) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without an echo or a settle.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("-> " + line);
            // Drains every intent started for a result since the last line into open, so a screen
            // opened by an earlier call can be answered by this line.
            for (ShadowActivity.IntentForResult asked; (asked = shadow.getNextStartedActivityForResult()) != null; ) {
                open.add(asked);
            }
            // Splits into at most three parts so the JSON keeps its spaces: "native m {"a": 1}"
            // gives native, m and {"a": 1}.
            String[] parts = line.split("\\s+", 3);
            // Everything after the first word, which is the payload for push, token, pick, grant,
            // deny and download lines.
            String rest = line.substring(parts[0].length()).trim();
            switch (parts[0]) {
                case "push":
                case "push-notification":
                case "token":
                    deliverPush(app, parts[0], rest);
                    break;
                case "alarms":
                    fireAlarms(app);
                    break;
                case "boot":
                    // Sent only to the app's own package, so only its receivers see the boot.
                    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
                    break;
                case "pick":
                case "pick-cancel": {
                    // false selects the first open screen, in the order they were opened, whose
                    // action is not the permission prompt.
                    ShadowActivity.IntentForResult asked = takeOpen(false);
                    if (asked == null) {
                        System.out.println("   (no picker open)");
                        break;
                    }
                    // pick returns the file's absolute path as a file: URI with RESULT_OK;
                    // pick-cancel returns no data with RESULT_CANCELED.
                    Intent data = parts[0].equals("pick") ? new Intent().setData(Uri.fromFile(new File(rest).getAbsoluteFile())) : null;
                    shadow.receiveResult(asked.intent, parts[0].equals("pick") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                    break;
                }
                case "grant":
                case "deny": {
                    // true selects the oldest open permission prompt.
                    ShadowActivity.IntentForResult asked = takeOpen(true);
                    if (asked == null) {
                        System.out.println("   (no permission prompt open)");
                        break;
                    }
                    boolean grant = parts[0].equals("grant");
                    if (grant) {
                        // rest is one permission name. It is granted or denied in the shadow
                        // application before the result arrives, so a check made in the callback
                        // already sees the change.
                        shadowOf(app).grantPermissions(rest);
                    } else {
                        shadowOf(app).denyPermissions(rest);
                    }
                    // The permission screen's result, which the activity dispatches to
                    // onRequestPermissionsResult, ending its one request at a time.
                    shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {rest})
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
                    break;
                }
                case "allow-installs":
                    // Lets the package manager report that this app may request package installs.
                    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
                    break;
                case "download": {
                    File update = new File(rest);
                    // Copies the named file under its own name into the folder native updateDir
                    // reports, replacing any file already there, as a finished download would
                    // leave it.
                    Files.copy(update.toPath(), new File(updateDir(activity), update.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    break;
                }
                case "progress":
                    // Prints the next value taken from the sink the activity registered for the
                    // progress stream.
                    System.out.println("<- progress: " + activity.streams.get("warroom/progress").take());
                    break;
                default: {
                    // Any other first word names a channel and the second word its method, so such
                    // a line needs at least two words or parts[1] throws
                    // ArrayIndexOutOfBoundsException.
                    Answer answer = new Answer(parts[0] + " " + parts[1]);
                    waiting.add(answer);
                    // With no third part the method gets null arguments.
                    String json = parts.length > 2 ? parts[2] : "null";
                    if (json.contains("{updateDir}")) {
                        // The placeholder is pasted as raw text, so it belongs inside a JSON
                        // string, e.g. {"path": "{updateDir}/app.apk"}. Computing it makes a
                        // native updateDir call of its own.
                        json = json.replace("{updateDir}", updateDir(activity));
                    }
                    // Wrapping the text in brackets lets a bare value such as 5, "x" or null parse
                    // as well as an object does; get(0) takes it back out and toJava converts it.
                    Object arguments = toJava(new JSONArray("[" + json + "]").get(0));
                    // The channel is the first word behind the fixed prefix; a channel with no
                    // handler answers not implemented.
                    activity.invokeMethod("warroom/" + parts[0], new ChannelCall(parts[1], arguments), answer);
                }
            }
            // Runs after every kind of line, waiting for this line's call and any earlier call
            // still pending.
            settle();
        }
        // Once the script ends, prints the notifications the app left posted and every activity it
        // started.
        printNotifications(app);
        // Activities started from the application context are recorded on the application's
        // shadow, separately from those the activity itself started.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + started.getAction() + " " + started.getData() + " " + started.getType());
        }
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + started.getAction() + " " + started.getData() + " " + started.getType());
        }
    }

    /** The first open permission prompt, or else the first other screen open for a result. */
    ShadowActivity.IntentForResult takeOpen(boolean prompt) {
        for (ShadowActivity.IntentForResult asked : open) {
            // prompt selects by whether the action equals the permission prompt's. The removal is
            // followed at once by return, so the loop never continues over the changed list.
            if (PERMISSION_PROMPT.equals(asked.intent.getAction()) == prompt) {
                open.remove(asked);
                return asked;
            }
        }
        return null;
    }

    /** The folder that native updateDir answers, where the Dart side downloads an update. */
    static String updateDir(MainActivity activity) {
        // A null label keeps this helper call out of the printed transcript on success.
        Answer answer = new Answer(null);
        activity.invokeMethod("warroom/native", new ChannelCall("updateDir", null), answer);
        // Read at once, with no looper run, so this is non-null only when the handler answered
        // inside invokeMethod.
        return (String) answer.result;
    }

    /** Runs the main looper until every call so far is answered, for up to ten seconds. */
    void settle() throws InterruptedException {
        // Up to 200 rounds, each advancing the looper clock 50 ms and then sleeping 50 ms of real
        // time, for ten seconds of sleep at most.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // allMatch on an empty list is true, so when no calls have been made this returns
            // after the first round.
            if (waiting.stream().allMatch(a -> a.done)) {
                return;
            }
            // Real time lets work on other threads post its answer to the main looper, which the
            // next round then runs.
            Thread.sleep(50);
        }
    }

    /** Hands a push message or a new token to AmnFcmService, as the push stand-in delivers them. */
    void deliverPush(Context app, String kind, String rest) throws Exception {
        Intent intent;
        if (kind.equals("token")) {
            intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", rest);
        } else {
            // Otherwise rest is a JSON object whose keys become string extras of a received
            // message.
            intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
            JSONObject data = new JSONObject(rest);
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // push sends keys as plain data entries; push-notification prefixes each one with
                // "gcm.n." so it arrives as part of the notification, e.g. title becomes
                // gcm.n.title.
                intent.putExtra(kind.equals("push") ? key : "gcm.n." + key, data.getString(key));
            }
            if (kind.equals("push-notification")) {
                intent.putExtra("gcm.n.e", "1");
            }
        }
        // A fresh service instance per line: it is created, then given the intent with start flags
        // 0 and start id 1.
        Robolectric.buildService(AmnFcmService.class, intent).create().startCommand(0, 1);
    }

    void fireAlarms(Application app) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Iterates over a copy because firing runs the app's receivers, which may set or cancel
        // alarms. Alarms set during this round wait for the next alarms line.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
    }

    void printNotifications(Context app) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Prints one line per active notification with its channel, tag, title, text and style
        // template.
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            Notification n = posted.getNotification();
            System.out.println("notification: channel=" + n.getChannelId() + " tag=" + posted.getTag()
                    + " title=" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " text=" + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + " style=" + n.extras.getString(Notification.EXTRA_TEMPLATE));
        }
    }

    /** JSON as the Dart side's codec hands it over: maps, lists, numbers, strings, booleans. */
    static Object toJava(Object json) throws Exception {
        // Recursive. Objects become HashMaps, which do not keep key order, and arrays become
        // ArrayLists. JSONObject.NULL becomes null, and numbers, strings and booleans pass through
        // unchanged.
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
