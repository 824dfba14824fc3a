// Stand-in for media3's DefaultAudioSink: b tells the sink's listener that its audio track was
// released.
package androidx.media3.exoplayer.audio;

public final class DefaultAudioSink {
    public final Listener listener;

    public DefaultAudioSink(Listener listener) {
        this.listener = listener;
    }

    public static void b(DefaultAudioSink sink) {
        sink.listener.onAudioTrackReleased();
    }

    public interface Listener {
        void onAudioTrackReleased();
    }
}
