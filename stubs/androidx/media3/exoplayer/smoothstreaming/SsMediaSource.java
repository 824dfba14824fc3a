// Stand-in for media3's SsMediaSource: a tells the source's listener that its manifest was
// refreshed.
package androidx.media3.exoplayer.smoothstreaming;

public final class SsMediaSource {
    public final Listener listener;

    public SsMediaSource(Listener listener) {
        this.listener = listener;
    }

    public static void a(SsMediaSource source) {
        source.listener.onManifestRefreshed();
    }

    public interface Listener {
        void onManifestRefreshed();
    }
}
