// Stand-in for media3's Metadata: the timed metadata an analytics event carries.
package androidx.media3.common;

/**
 * Empty here; media3's holds a list of entries and a presentation time.
 */
public final class Metadata {
}
