// Stand-in for media3's PlaybackParameters: the playback speed and pitch an analytics event carries.
package androidx.media3.common;

/**
 * Has no fields or methods here, unlike media3's.
 */
public final class PlaybackParameters {
}
