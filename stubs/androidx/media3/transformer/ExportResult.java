package androidx.media3.transformer;

/**
 * Stand-in for media3's ExportResult: what a finished export wrote.
 */
public final class ExportResult {
    public final long fileSizeBytes;

    public ExportResult(long fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }
}
