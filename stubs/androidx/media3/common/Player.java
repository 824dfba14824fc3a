// Stand-in for media3's Player: only its type and its available-commands value are reached.
package androidx.media3.common;

/**
 * Empty here, unlike media3's Player and its Commands.
 */
public interface Player {

    /** The commands a player offers, as an analytics event carries them. */
    final class Commands {
    }
}
