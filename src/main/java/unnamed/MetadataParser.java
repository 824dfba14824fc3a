/*
 * Holds three unrelated static helpers. read walks a font's table directory to the meta table and
 * slices out the emoji metadata map, checkIndex guards a position, and fetchToken builds an
 * already-failed PendingTask, so its listeners run at once on the calling thread.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public abstract class MetadataParser {
    /**
     * The emoji metadata of an OpenType font: the data of the "Emji" entry in its "meta" table.
     * Throws IOException when the font has none.
     */
    public static java.nio.ByteBuffer read(java.nio.MappedByteBuffer font) throws IOException {
        // The table count is an unsigned 16-bit value at offset 4, so the mask keeps a count above
        // 32767 from reading as negative.
        int tables = font.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            // Table records follow the 12-byte header: tag, checksum, offset, length.
            if (font.getInt(12 + 16 * i) != 0x6d657461) {
                continue;
            }
            // Offset 8 within a table record holds that table's offset from the start of the font.
            int meta = font.getInt(12 + 16 * i + 8);
            // The meta table: version, flags, reserved, map count, then maps of tag, offset, length.
            for (int j = 0; j < font.getInt(meta + 12); j++) {
                // Map records start 16 bytes into the meta table and are 12 bytes each, so map 2
                // starts at meta + 40.
                int map = meta + 16 + 12 * j;
                if (font.getInt(map) == 0x456d6a69) {
                    // The map's offset is relative to the meta table, so meta is added to it, and
                    // the field after it gives the slice's length.
                    return font.slice(meta + font.getInt(map + 4), font.getInt(map + 8));
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < size.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Fetches the push token for callback. There is no push server here, so the fetch fails and
     * the failure listener answers the token onNewToken stored (null when none).
     */
    public static void fetchToken(Context context, TokenReply callback) {
        // A null result with an exception counts as failed, so the success listener is skipped and
        // the failure listener runs right away.
        new PendingTask(null, new IOException("SERVICE_NOT_AVAILABLE"))
                .addOnSuccessListener(new DeferredAction(0, callback))
                .addOnFailureListener(new ActionDispatcher(0, callback, context));
    }

}
