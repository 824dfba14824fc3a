// Stand-in for media3's HlsSampleStreamWrapper: only its callback is reached.
package androidx.media3.exoplayer.hls;

public final class HlsSampleStreamWrapper {

    /**
     * media3's callback also asks for playlist refreshes.
     */
    public interface Callback {
        void onPrepared();
    }
}
