// Stand-in for media3's AudioAttributes: the audio attributes an analytics event carries.
package androidx.media3.common;

/**
 * Has no fields here; media3's carries usage, content type and flags.
 */
public final class AudioAttributes {
}
