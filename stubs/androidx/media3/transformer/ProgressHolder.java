package androidx.media3.transformer;

/**
 * Stand-in for media3's ProgressHolder: Transformer.getProgress fills in the export's progress,
 * a percentage from 0 to 100.
 */
public final class ProgressHolder {
    public int progress;
}
