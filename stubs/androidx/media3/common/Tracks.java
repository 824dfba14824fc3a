// Stand-in for media3's Tracks: the tracks an analytics event carries.
package androidx.media3.common;

/**
 * Empty here; media3's holds a list of track groups.
 */
public final class Tracks {
}
