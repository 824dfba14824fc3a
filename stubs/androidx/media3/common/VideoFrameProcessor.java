// Stand-in for media3's VideoFrameProcessor: only its listener is reached.
package androidx.media3.common;

public interface VideoFrameProcessor {

    /**
     * media3's listener also reports output size and frame changes.
     */
    interface Listener {
        void onError(VideoFrameProcessingException exception);

        void onEnded();
    }
}
