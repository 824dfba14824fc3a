// Stand-in for media3's AudioCapabilitiesReceiver: only its listener type is reached, and none of
// its members.
package androidx.media3.exoplayer.audio;

public final class AudioCapabilitiesReceiver {

    /**
     * Empty here; media3's listener has onAudioCapabilitiesChanged.
     */
    public interface Listener {
    }
}
