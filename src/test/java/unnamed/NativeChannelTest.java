/*
 * Drives the "warroom/native" method channel through MainActivity.invokeMethod, reading each
 * answer from a Reply. It covers audio recording behind a permission prompt, picking audio, video
 * compression on another thread with progress events, device facts and APK install. Answers can
 * come later than the call: after a permission or activity result, or from tasks other threads
 * post to the main looper. Tests therefore advance the looper (idle, idleFor, settle) before
 * reading. Fields on the activity (recorder, recordFile, transformer, streams) are checked to show
 * that each path releases what it started.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;

import ir.brilemex.warroom.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class NativeChannelTest {
    /**
     * A new activity, created and resumed by setup(), for each test method.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        // The Reply may be filled during this call or later, so callers check answered before
        // trusting result.
        activity.invokeMethod("warroom/native", new ChannelCall(method, arguments), reply);
        return reply;
    }

    /** Runs the main looper, letting other threads work, until reply is answered (10 s at most). */
    void settle(Reply reply) throws InterruptedException {
        // The real sleep gives worker threads time to run, and idleFor then runs whatever they
        // posted to the main looper.
        for (int i = 0; i < 200 && !reply.answered; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void recordsAfterThePromptIsGrantedAndStops() {
        Reply started = call("startRecording", null);
        // Without the permission, startRecording prompts for it with request code 7402 and leaves
        // the reply unanswered.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7402, asked.requestCode);
        assertFalse(started.answered);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // 0 is PackageManager.PERMISSION_GRANTED; the grant is also set on the shadow first, so
        // any check made while starting finds it held. The reply is answered "recording" during
        // this callback.
        activity.onRequestPermissionsResult(7402, asked.requestedPermissions, new int[] {0});
        assertEquals("recording", started.result);
        File file = activity.recordFile;
        // Moves the looper clock on 3500 ms; durationMs is measured on that clock, so it comes out
        // exactly 3500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        Map<?, ?> stopped = (Map<?, ?>) call("stopRecording", null).result;
        assertEquals(file.getAbsolutePath(), stopped.get("path"));
        assertEquals(file.length(), stopped.get("bytes"));
        assertEquals(3500L, stopped.get("durationMs"));
        // A stop with nothing recording still answers, with null rather than an error.
        Reply again = call("stopRecording", null);
        assertTrue(again.answered);
        assertNull(again.result);
    }

    @Test
    public void deniedPromptAnswersDenied() {
        Reply started = call("startRecording", null);
        // -1 is PackageManager.PERMISSION_DENIED: the reply reads "denied" and no recorder is
        // created.
        activity.onRequestPermissionsResult(7402, new String[] {"android.permission.RECORD_AUDIO"}, new int[] {-1});
        assertEquals("denied", started.result);
        assertNull(activity.recorder);
    }

    /** A recorder whose prepare fails, as with a busy microphone. */
    @Implements(MediaRecorder.class)
    public static class BusyRecorder extends ShadowMediaRecorder {
        /**
         * Set by the instance initializer to the newest shadow, so the test can inspect the
         * recorder the activity created.
         */
        static BusyRecorder last;
        { last = this; }

        @Implementation
        protected void prepare() {
            throw new IllegalStateException("busy");
        }
    }

    @Test
    @Config(shadows = BusyRecorder.class)
    public void failedStartReleasesTheNewRecorder() {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // A failed prepare answers with error code "record", releases the recorder just built and
        // leaves the field null.
        assertEquals("record", call("startRecording", null).code);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, BusyRecorder.last.getState());
        assertNull(activity.recorder);
    }

    @Test
    public void cancelRecordingDeletesTheFile() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        call("startRecording", null);
        File file = activity.recordFile;
        // Writing bytes makes sure the file exists, so its removal by cancel can be observed.
        Files.write(file.toPath(), new byte[100]);
        Reply cancelled = call("cancelRecording", null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.result);
        assertFalse(file.exists());
        assertNull(activity.recorder);
    }

    @Test
    public void pickAudioCopiesThePickIntoTheCacheOnTheMainThread() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Reply first = call("pickAudio", null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(7401, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("audio/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A second pick while one is still open answers error "busy".
        assertEquals("busy", call("pickAudio", null).code);
        // A cancelled pick answers the open reply with null.
        shadow.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(first.answered);
        assertNull(first.result);

        Reply picked = call("pickAudio", null);
        chooser = shadow.getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/audio/media/5");
        byte[] audio = {1, 2, 3, 4, 5};
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(audio));
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The copy runs off the main thread; this waits up to about 5 s until the worker posts its
        // answer, which makes the looper non-idle.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // The answer is queued but not yet run, so the reply stays open until idle() runs it with
        // the copy's path.
        assertFalse(picked.answered);
        shadowOf(Looper.getMainLooper()).idle();
        File copy = new File((String) picked.result);
        assertEquals(activity.getCacheDir(), copy.getParentFile());
        assertArrayEquals(audio, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void compressVideoWritesTheOutputAndSendsProgress() throws Exception {
        File video = new File(activity.getCacheDir(), "in.mp4");
        // One non-zero byte in 300000; the output matching byte for byte shows the export writes
        // the input's content unchanged here.
        byte[] bytes = new byte[300000];
        bytes[7] = 9;
        Files.write(video.toPath(), bytes);
        Reply export = call("compressVideo", Map.of("path", video.getPath(), "maxSec", 30));
        // A second compress while one runs answers "busy", even with different arguments.
        assertEquals("busy", call("compressVideo", Map.of("path", video.getPath())).code);
        settle(export);

        Map<?, ?> output = (Map<?, ?>) export.result;
        File file = new File((String) output.get("path"));
        assertEquals(activity.getCacheDir(), file.getParentFile());
        // The output name is "ev_", digits, then ".mp4", in the cache directory.
        assertTrue(file.getName().matches("ev_\\d+\\.mp4"));
        assertEquals(300000L, output.get("bytes"));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // take() pulls the first queued progress event, which must not be empty.
        assertFalse(activity.streams.get("warroom/progress").take().isEmpty());
        assertNull(activity.transformer);
    }

    @Test
    public void compressVideoCancelAndMissingPath() throws Exception {
        File video = new File(activity.getCacheDir(), "in.mp4");
        Files.write(video.toPath(), new byte[1000]);
        Reply export = call("compressVideo", Map.of("path", video.getPath()));
        // Cancel answers null at once and clears the transformer.
        Reply cancelled = call("cancel", null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.result);
        assertNull(activity.transformer);
        // Even after looper time and a real pause, the cancelled export's reply is never answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(export.answered);

        // Without a path the call fails with code "error" before any transformer exists.
        assertEquals("error", call("compressVideo", Map.of("maxSec", 5)).code);
        assertNull(activity.transformer);
    }

    @Test
    public void deviceFacts() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2147483648 bytes = 2 GiB of total memory, which the device class reports as "lite".
        memory.totalMem = 2147483648L;
        shadowOf((ActivityManager) activity.getSystemService("activity")).setMemoryInfo(memory);
        assertEquals("lite", call("deviceClass", null).result);
        AudioManager audio = (AudioManager) activity.getSystemService("audio");
        // Stream 3 is AudioManager.STREAM_MUSIC; mediaVolume is the index over the stream's
        // maximum, here 7 / max.
        audio.setStreamVolume(3, 7, 0);
        assertEquals(7.0 / audio.getStreamMaxVolume(3), (double) call("mediaVolume", null).result, 1e-9);
        Map<?, ?> version = (Map<?, ?>) call("appVersion", null).result;
        assertEquals(1L, version.get("code"));
        assertEquals("1.0.0", version.get("name"));
        // updateDir answers the cache's "updates" folder and creates it as a directory.
        File dir = new File((String) call("updateDir", null).result);
        assertEquals(new File(activity.getCacheDir(), "updates"), dir);
        assertTrue(dir.isDirectory());
    }

    @Test
    public void installApkAsksForPermissionThenStartsTheInstaller() throws Exception {
        File apk = new File(activity.getCacheDir(), "updates/app.apk");
        Map<String, Object> args = Map.of("path", apk.getPath());
        // Without leave to install packages, the call answers "permission" and opens the settings
        // screen for this package.
        assertEquals("permission", call("installApk", args).result);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        assertEquals("package:ir.brilemex.warroom", settings.getDataString());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once allowed, it opens a VIEW intent on the file provider's Uri for updates/app.apk with
        // the package-archive MIME type.
        assertEquals("started", call("installApk", args).result);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://ir.brilemex.warroom.fileprovider/updates/app.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // An unrecognized method name answers notImplemented.
        assertTrue(call("vibrate", null).notImplemented);
    }
}
