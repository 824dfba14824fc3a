// Stand-in for media3's MediaLoadData: the loaded media a source event carries.
package androidx.media3.exoplayer.source;

/**
 * Empty here; media3's gives data type, track type, format and media times.
 */
public final class MediaLoadData {
}
