/*
 * Runs on a background thread and copies the content behind uri into a new cache file. It then
 * hands the pending holder back to the main thread through the activity's handler.
 */
package unnamed;

import android.net.Uri;

import ir.brilemex.warroom.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Copies picked content into the cache dir (pick_<millis>), off the main thread, then answers the
 * pending result on the main thread: the copy's path, or the error. kind is the job id the task
 * was built with (7: copy a pick).
 */
public final class FileCopyTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final ActionHolder pending;
    public final int kind;

    public FileCopyTask(MainActivity activity, Uri uri, ActionHolder pending, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The name depends only on the current milliseconds.
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis());
        // try-with-resources closes the stream on both paths. A failure to open it, or a null
        // stream, ends in the catch.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Files.copy with no options refuses an existing target, and that failure is reported
            // as a copy error.
            Files.copy(in, file.toPath());
            pending.value = file.getAbsolutePath();
        } catch (Exception e) {
            // Only one outcome is set, either value or errorCode with errorMessage.
            pending.errorCode = "copy";
            pending.errorMessage = e.getMessage();
        }
        // Posted on both paths, and only after the fields are written, so the main thread reads a
        // finished outcome.
        activity.handler.post(new TaskRunnable(8, pending));
    }
}
