/*
 * A polling task that reschedules itself. run checks that the export captured at construction is
 * still the activity's current one, sends progress when available and posts itself again 250 ms
 * later on the activity's handler.
 */
package unnamed;

import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import ir.brilemex.warroom.MainActivity;

/**
 * Sends the progress of the activity's running export to the progress stream, then looks again
 * after a while, until the activity no longer holds that export (it finished, failed or was
 * cancelled). kind is the job id the task was built with (1: export progress).
 */
public final class ProgressTask implements Runnable {
    public final MainActivity activity;
    public final ProgressHolder progressHolder;
    public final ProgressSink progressSink;
    public final int kind;
    private final Transformer export;

    public ProgressTask(MainActivity activity, ProgressHolder progressHolder, ProgressSink progressSink, int kind) {
        this.activity = activity;
        this.progressHolder = progressHolder;
        this.progressSink = progressSink;
        this.kind = kind;
        // Captured once, so when the activity starts another export this poll ends rather than
        // following the new one.
        this.export = activity.transformer;
    }

    @Override
    public void run() {
        // Reference comparison: once the activity's field changes, even to null, the task returns
        // without reposting and stops.
        if (activity.transformer != export) {
            return;
        }
        // Progress is sent only when it is available; otherwise the poll carries on without
        // sending anything.
        if (export.getProgress(progressHolder) == Transformer.PROGRESS_STATE_AVAILABLE) {
            progressSink.success(progressHolder.progress);
        }
        activity.handler.postDelayed(this, 250);
    }
}
