// Stand-in for media3's AudioTrackAudioOutput: b, posted to the playback thread, flushes the
// events queued for the output's listeners.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.ListenerSet;

public final class AudioTrackAudioOutput {

    public static void b(ListenerSet listeners) {
        listeners.flushEvents();
    }
}
