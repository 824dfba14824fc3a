/*
 * Holds the outcome of loading emoji metadata, either the metadata or the failure. It also has two
 * static helpers: one maps a font file into memory, and the other wraps a single item in a list.
 */
package unnamed;

public class EmojiCompatInstance {
    /** The loaded emoji metadata; null until loaded. */
    public EmojiMetadata metadata;
    /** Why loading failed; null unless it did. */
    public Throwable failure;

    public void onLoaded(EmojiMetadata metadata) {
        this.metadata = metadata;
    }

    public void onFailed(Throwable failure) {
        this.failure = failure;
    }

    /**
     * Maps the font file at location into memory, read only; null when its provider gives no file.
     */
    public static java.nio.MappedByteBuffer mapFontFile(android.content.Context context, android.net.Uri location) throws java.io.IOException {
        // try-with-resources closes the stream; a mapping stays valid after its channel closes, so
        // the returned buffer outlives it.
        try (java.io.InputStream in = context.getContentResolver().openInputStream(location)) {
            // instanceof is false for null too, so a provider that gives no stream, or a stream
            // not backed by a file, yields null.
            if (!(in instanceof java.io.FileInputStream)) {
                return null;
            }
            java.nio.channels.FileChannel channel = ((java.io.FileInputStream) in).getChannel();
            // Maps the whole file, from offset 0 to its current size; a file larger than
            // Integer.MAX_VALUE bytes makes map throw IllegalArgumentException.
            return channel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, channel.size());
        }
    }

    /**
     * A list holding only item; it cannot be changed.
     */
    public static java.util.List listOf(Object item) {
        // Always size one, and item may be null; set and add throw UnsupportedOperationException.
        return java.util.Collections.singletonList(item);
    }
}
