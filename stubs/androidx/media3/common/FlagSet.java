// Stand-in for media3's FlagSet: the set of events that happened in one iteration.
package androidx.media3.common;

/**
 * Holds no flags here; media3's keeps a set of int flags.
 */
public final class FlagSet {
}
