// Stand-in for media3's ParsableByteArray: a sample's bytes as the extractors pass them on.
package androidx.media3.common.util;

/**
 * Empty here; media3's wraps bytes with a read position.
 */
public final class ParsableByteArray {
}
