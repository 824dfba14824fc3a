// Stand-in for media3's ProgressiveMediaExtractor: only its factory type is reached, and none of
// its members.
package androidx.media3.exoplayer.source;

public interface ProgressiveMediaExtractor {

    /**
     * Empty here; media3's factory creates extractors.
     */
    interface Factory {
    }
}
