// Stand-in for media3's DecoderCounters: a decoder's counters, handed to audio renderer listeners.
package androidx.media3.exoplayer;

/**
 * Empty here; media3's counts decoder inits and buffers.
 */
public final class DecoderCounters {
}
