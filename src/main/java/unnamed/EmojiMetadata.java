/*
 * Immutable bundle of the loaded emoji typeface and its metadata buffer; each instance owns a
 * fresh TaskQueue for the tasks waiting on the load.
 */
package unnamed;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/**
 * The emoji font and its metadata, as loaded; the tasks waiting on the load are queued in
 * taskQueue.
 */
public final class EmojiMetadata {
    public final Typeface typeface;
    public final ByteBuffer metadata;
    public final TaskQueue taskQueue = new TaskQueue();

    public EmojiMetadata(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
