package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for media3's Transformer, the transcoding engine. There is no codec here: the export
 * writes the output file from the input's bytes on a thread of its own (the clipping, effects and
 * encoder settings are carried, not applied), and reports completion or error to its listeners on
 * the main looper. cancel() stops it without telling the listeners.
 */
public final class Transformer {
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_AVAILABLE = 2;

    public final String videoMimeType;
    public final String audioMimeType;
    public final DefaultEncoderFactory encoderFactory;
    public final List<Listener> listeners;
    /**
     * Callbacks always go to the main looper, where media3 uses the builder's looper, by default
     * that of the thread it was built on.
     */
    private final Handler handler;
    private EditedMediaItem item;
    private long total;
    private volatile long written;
    private volatile boolean ended;

    Transformer(Builder builder) {
        videoMimeType = builder.videoMimeType;
        audioMimeType = builder.audioMimeType;
        encoderFactory = builder.encoderFactory;
        listeners = new ArrayList<>(builder.listeners);
        handler = new Handler(builder.context.getMainLooper());
    }

    /**
     * Starts exporting item to the file at path. The work begins once the caller's turn on the
     * looper is over, as media3 does it.
     */
    public void start(EditedMediaItem item, String path) {
        this.item = item;
        // Reads the input through the URI's path, so only file URIs work here, where media3 loads
        // any URI its media source supports; nor is there media3's check that no export is already
        // running.
        File input = new File(item.mediaItem.uri.getPath());
        total = input.length();
        handler.post(() -> new Thread(() -> export(input, path)).start());
    }

    private void export(File input, String path) {
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[65536];
            for (int n; !ended && (n = in.read(buffer)) > 0; written += n) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            handler.post(() -> end(null, e));
            return;
        }
        handler.post(() -> end(new ExportResult(new File(path).length()), null));
    }

    /**
     * Tells the listeners how the export ended, once; nothing after cancel().
     */
    private void end(ExportResult result, Exception error) {
        if (ended) {
            return;
        }
        ended = true;
        for (Listener listener : listeners) {
            if (error == null) {
                f(this, result, listener);
            } else {
                listener.onError(item, error);
            }
        }
    }

    /**
     * Stores the share of the input written so far in holder; NOT_STARTED when there is no
     * export or nothing to write.
     */
    public int getProgress(ProgressHolder holder) {
        if (item == null || ended || total <= 0) {
            return PROGRESS_STATE_NOT_STARTED;
        }
        holder.progress = (int) (written * 100 / total);
        return PROGRESS_STATE_AVAILABLE;
    }

    public void cancel() {
        ended = true;
    }

    /**
     * Hands a finished export to one listener.
     */
    public static void f(Transformer transformer, ExportResult result, Listener listener) {
        listener.onCompleted(transformer.item, result);
    }

    /**
     * The watchdog's timeout: stops the export and reports it failed.
     */
    public static void c(Transformer transformer) {
        transformer.end(null, new TimeoutException("Export timed out"));
    }

    /**
     * Told, on the main looper, how an export ended.
     */
    public interface Listener {
        void onCompleted(EditedMediaItem item, ExportResult result);

        void onError(EditedMediaItem item, Exception error);
    }

    public static final class Builder {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();
        private String videoMimeType;
        private String audioMimeType;
        private DefaultEncoderFactory encoderFactory;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVideoMimeType(String mimeType) {
            videoMimeType = mimeType;
            return this;
        }

        public Builder setAudioMimeType(String mimeType) {
            audioMimeType = mimeType;
            return this;
        }

        public Builder setEncoderFactory(DefaultEncoderFactory encoderFactory) {
            this.encoderFactory = encoderFactory;
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(this);
        }
    }
}
