// Stand-in for media3's FlacStreamMetadata: a FLAC stream's sample rate, and the sample at a time.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** The number of the sample played at timeUs microseconds. */
    public long getSampleNumber(long timeUs) {
        // Unclamped here; media3 limits the result to the stream's sample range.
        return timeUs * sampleRate / 1000000L;
    }
}
