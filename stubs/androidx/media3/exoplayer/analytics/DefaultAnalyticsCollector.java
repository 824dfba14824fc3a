// Stand-in for media3's DefaultAnalyticsCollector: each static dispatcher hands one event to one
// listener; N (release) tells every listener that the player is released.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import java.util.List;

public final class DefaultAnalyticsCollector {
    public final ListenerSet listeners = new ListenerSet();
    /**
     * One fixed EventTime serves every release here; media3's collector builds a new EventTime for
     * each event.
     */
    public final EventTime eventTime = new EventTime();

    public static void f(EventTime t, AudioAttributes value, AnalyticsListener listener) {
        listener.onAudioAttributesChanged(t, value);
    }

    public static void z(EventTime t, Metadata value, AnalyticsListener listener) {
        listener.onMetadata(t, value);
    }

    public static void H(EventTime t, List value, AnalyticsListener listener) {
        listener.onCues(t, value);
    }

    public static void D(EventTime t, PlaybackParameters value, AnalyticsListener listener) {
        listener.onPlaybackParametersChanged(t, value);
    }

    public static void w(EventTime t, DeviceInfo value, AnalyticsListener listener) {
        listener.onDeviceInfoChanged(t, value);
    }

    public static void t(EventTime t, Tracks value, AnalyticsListener listener) {
        listener.onTracksChanged(t, value);
    }

    public static void m(EventTime t, VideoSize value, AnalyticsListener listener) {
        listener.onVideoSizeChanged(t, value);
    }

    public static void d0(EventTime t, CueGroup value, AnalyticsListener listener) {
        listener.onCues(t, value);
    }

    public static void Y(EventTime t, KeyRequestInfo value, AnalyticsListener listener) {
        listener.onDrmKeysLoaded(t, value);
    }

    public static void l(EventTime t, MediaMetadata value, AnalyticsListener listener) {
        listener.onMediaMetadataChanged(t, value);
    }

    public static void W(EventTime t, Player.Commands value, AnalyticsListener listener) {
        listener.onAvailableCommandsChanged(t, value);
    }

    /**
     * The collector is ignored and the bare flags are passed on, whereas media3's collector wraps
     * them with its event times into an Events.
     */
    public static void x(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
        listener.onEvents(player, flags);
    }

    /**
     * Calls each listener at once on the calling thread, while media3's release posts to its
     * handler.
     */
    public static void N(DefaultAnalyticsCollector collector) {
        for (Object listener : collector.listeners.listeners) {
            ((AnalyticsListener) listener).onPlayerReleased(collector.eventTime);
        }
    }
}
