// Stand-in for media3's PlaybackVideoGraphWrapper: b tells the wrapper's listener that the video
// graph ended.
package androidx.media3.exoplayer.video;

import androidx.media3.common.VideoFrameProcessor;

public final class PlaybackVideoGraphWrapper {
    public final VideoFrameProcessor.Listener listener;

    public PlaybackVideoGraphWrapper(VideoFrameProcessor.Listener listener) {
        this.listener = listener;
    }

    public static void b(PlaybackVideoGraphWrapper wrapper) {
        wrapper.listener.onEnded();
    }
}
