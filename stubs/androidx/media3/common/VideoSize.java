// Stand-in for media3's VideoSize: the video size an analytics event carries.
package androidx.media3.common;

/**
 * Empty here; media3's holds width, height and pixel ratio.
 */
public final class VideoSize {
}
