// Stand-in for media3's MediaMetadata: the media metadata an analytics event carries.
package androidx.media3.common;

/**
 * Empty here; media3's holds title, artist, artwork and more.
 */
public final class MediaMetadata {
}
