/*
 * Listens to a media3 Transformer export and answers the pending result once, on completion or on
 * error. It shares the activity's transformer field, which gates whether a new export may start.
 * file is the output path the export was given, and it is reported back on success.
 */
package unnamed;

import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import ir.brilemex.warroom.MainActivity;

import java.io.File;

/**
 * Answers a compressVideo call when its export ends: {path, bytes} of the written file, or the
 * error. Either way the activity's running export is cleared, so a new one may start.
 */
public final class ExportListener implements Transformer.Listener {
    public final MainActivity activity;
    public final ActionHolder result;
    public final File file;

    public ExportListener(MainActivity activity, ActionHolder result, File file) {
        this.activity = activity;
        this.result = result;
        this.file = file;
    }

    @Override
    public void onCompleted(EditedMediaItem item, ExportResult exportResult) {
        // The field is cleared before the answer, so code run from the answer already sees no
        // export running.
        activity.transformer = null;
        // The path is absolute; bytes is the size that ExportResult reports for the written file.
        result.success(MapBuilder.mapOf(new KeyValuePair("path", file.getAbsolutePath()), new KeyValuePair("bytes", exportResult.fileSizeBytes)));
    }

    @Override
    public void onError(EditedMediaItem item, Exception error) {
        activity.transformer = null;
        // The error code is always "export", and the message may be null when the exception
        // carries none.
        result.error("export", error.getMessage(), null);
    }
}
