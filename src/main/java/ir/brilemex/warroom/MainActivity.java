/*
 * Hosts the app screen and serves native calls for voice recording, file picking and permission
 * requests. onCreate keeps the screen on, creates notification channels and registers handlers on
 * two method channels. A pending result for the permission dialog or the picker is held in a field
 * until its request code arrives in onRequestPermissionsResult or onActivityResult. recorder,
 * recordFile and recordStartedAt are set together only after a recording starts, and stopRecording
 * clears them before answering.
 */
package ir.brilemex.warroom;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.media3.transformer.Transformer;

import java.io.File;

import unnamed.ActionDispatcher;
import unnamed.ActionHolder;
import unnamed.BaseActivity;
import unnamed.DeferredAction;
import unnamed.FileCopyTask;
import unnamed.KeyValuePair;
import unnamed.MapBuilder;
import unnamed.MissionNotifier;
import unnamed.PermissionUtils;
import unnamed.RecorderFactory;

/**
 * اکتیویتی اصلی برنامه.
 * همچنین ضبط صدا با MediaRecorder و دریافت نتیجهٔ انتخاب فایل را انجام می‌دهد
 * و نتیجه را به فراخواننده برمی‌گرداند.
 */
public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;
    public Transformer transformer;
    /**
     * Pending answer for file-pick request 7401. onActivityResult takes it and clears it.
     */
    public ActionHolder pickResult;
    /**
     * Set only while the microphone permission dialog for request 7402 is open, so recording can
     * resume once the user answers.
     */
    public ActionHolder recordResult;

          // ── پل بومی ضبط صدا / ارسال ویس ─────────────────────────
          public MediaRecorder recorder;
          /**
           * Set together with recorder when a recording starts, and cleared by stopRecording.
           */
          public File recordFile;

    /**
     * Taken from elapsedRealtime so the reported duration does not jump when the wall clock is
     * changed.
     */
    public long recordStartedAt;
    /**
     * Answered with a boolean for request 7403, then cleared.
     */
    public ActionHolder permissionResult;
    public final Handler handler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Answers "recording" once the microphone is capturing, or an error with code "record" if
     * setup throws. Without RECORD_AUDIO it stores the result, asks for the permission and
     * returns, and onRequestPermissionsResult calls back in after the user answers.
     */
    public final void startRecording(ActionHolder result) {
        if (PermissionUtils.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            this.recordResult = result;
            PermissionUtils.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 7402);
            return;
        }
        MediaRecorder created = null;
        try {
            // An earlier recorder is released so it stops holding the microphone. Its file is not
            // deleted here.
            MediaRecorder previous = this.recorder;
            if (previous != null) {
                previous.release();
            }
            // Each recording gets a fresh cache file named after the current millisecond, for
            // example rec_12345.m4a.
            File file = new File(getCacheDir(), "rec_" + System.currentTimeMillis() + ".m4a");
            // On API 31 and up the recorder comes from RecorderFactory with this context. Older
            // releases use the no-argument constructor, which is deprecated from API 31.
            if (Build.VERSION.SDK_INT >= 31) {
                created = RecorderFactory.create(this);
            } else {
                created = new MediaRecorder();
            }
            // MediaRecorder needs this order: source, then format, then encoder settings, then
            // output file, then prepare and start. Setting the encoder before the format throws
            // IllegalStateException. The settings give 64 kbps AAC, mono, 44.1 kHz, in MPEG-4.
            created.setAudioSource(MediaRecorder.AudioSource.MIC);
            created.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            created.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            created.setAudioEncodingBitRate(64000);
            created.setAudioSamplingRate(44100);
            created.setAudioChannels(1);
            created.setOutputFile(file.getAbsolutePath());
            created.prepare();
            created.start();
            // The fields are set only after start succeeds, so a failed start leaves no half-set
            // state.
            this.recorder = created;
            recordFile = file;
            recordStartedAt = SystemClock.elapsedRealtime();
            result.success("recording");
        } catch (Exception e) {
            // created is released only if construction got that far. The previous recorder was
            // already released above, so this.recorder is cleared rather than left pointing at it.
            if (created != null) {
                created.release();
            }
            this.recorder = null;
            result.error("record", e.getMessage(), null);
        }
    }

    /**
     * With keep true it answers a map of path, bytes and durationMs. When no recording is running,
     * when stop fails, or when keep is false, it answers null, and any file is deleted.
     */
    public final void stopRecording(ActionHolder result, boolean keep) {
        MediaRecorder current = this.recorder;
        if (current == null) {
            result.success(null);
            return;
        }
        File file = this.recordFile;
        // The fields are cleared before stop, so a later call finds no recorder and answers null
        // at once.
        this.recorder = null;
        this.recordFile = null;
        // Duration is measured up to this moment. For example, a start at 10000 ms and a stop at
        // 13500 ms gives 3500.
        long duration = SystemClock.elapsedRealtime() - recordStartedAt;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was captured, for
            // example when stop comes right after start. The partial file is then deleted and the
            // caller gets null.
            current.stop();
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            current.release();
            result.success(null);
            return;
        }
        current.release();
        if (keep && file != null) {
            KeyValuePair[] pairs = new KeyValuePair[3];
            pairs[0] = new KeyValuePair("path", file.getAbsolutePath());
            pairs[1] = new KeyValuePair("bytes", file.length());
            pairs[2] = new KeyValuePair("durationMs", duration);
            result.success(MapBuilder.mapOf(pairs));
            return;
        }
        if (file != null) {
            file.delete();
        }
        result.success(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 7401 is the file-pick request. The pending result is cleared before answering, so it is
        // replied to once.
        if (requestCode == 7401) {
            ActionHolder pending = this.pickResult;
            if (pending != null) {
                this.pickResult = null;
                // A null intent, or one with no data URI, counts as no selection and is answered
                // with null.
                Uri data = intent != null ? intent.getData() : null;
                if (resultCode == RESULT_OK && data != null) {
                    // The copy runs on a new thread so the main thread does not block on reading
                    // the picked content. FileCopyTask receives the pending result and answers it.
                    new Thread(new FileCopyTask(this, data, pending, 7)).start();
                    return;
                }
                pending.success(null);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // صفحه را روشن نگه دار
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The boot receiver also creates these channels, so they exist after a reboot even before
        // this activity opens.
        MissionNotifier.createChannels(this);
        // warroom/native goes to ActionDispatcher, which also gets the warroom/progress event
        // stream. warroom/notify goes to DeferredAction.
        setMethodCallHandler("warroom/native", new ActionDispatcher(0, this, eventStream("warroom/progress")));
        setMethodCallHandler("warroom/notify", new DeferredAction(0, this));
    }

    @Override
    public final void onDestroy() {
        // A running recorder is released so the microphone is freed if the activity is destroyed
        // mid-recording.
        MediaRecorder current = this.recorder;
        if (current != null) {
            current.release();
        }
        this.recorder = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // inForeground is true only between onResume and onPause.
        MissionNotifier.inForeground = false;
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7403) {
            ActionHolder pending = this.permissionResult;
            if (pending != null) {
                // Empty grantResults, from an interrupted request, counts as denied.
                Integer first = grantResults.length == 0 ? null : grantResults[0];
                pending.success(first != null && first.intValue() == PackageManager.PERMISSION_GRANTED);
            }
            // Cleared even when nothing was pending, so each 7403 callback closes the request.
            this.permissionResult = null;
            return;
        }
        if (requestCode == 7402) {
            ActionHolder pending = this.recordResult;
            if (pending != null) {
                // Cleared before the retry, so a second callback cannot answer the same result
                // again.
                this.recordResult = null;
                Integer first = grantResults.length != 0 ? grantResults[0] : null;
                if (first == null || first.intValue() != PackageManager.PERMISSION_GRANTED) {
                    pending.success("denied");
                    return;
                }
                // Permission was granted, so startRecording is retried with the same result and
                // now passes its permission check.
                startRecording(pending);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MissionNotifier.inForeground = true;
    }
}
