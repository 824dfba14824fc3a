// Stand-in for media3's AnalyticsListener: the callbacks DefaultAnalyticsCollector's dispatchers
// call, each with the time of its event.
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
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import java.util.List;

/**
 * Every method here is abstract, while media3's are default no-ops, so an implementer must
 * override them all.
 */
public interface AnalyticsListener {

    /** When, in playback, an event happened. */
    final class EventTime {
    }

    void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes);

    void onMetadata(EventTime eventTime, Metadata metadata);

    void onCues(EventTime eventTime, List cues);

    void onCues(EventTime eventTime, CueGroup cueGroup);

    void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters);

    void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo);

    void onTracksChanged(EventTime eventTime, Tracks tracks);

    void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize);

    void onDrmKeysLoaded(EventTime eventTime, KeyRequestInfo keyRequestInfo);

    void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata);

    void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands);

    /**
     * Takes a FlagSet here, while media3's takes AnalyticsListener.Events.
     */
    void onEvents(Player player, FlagSet flags);

    void onPlayerReleased(EventTime eventTime);
}
