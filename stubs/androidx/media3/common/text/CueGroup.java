// Stand-in for media3's CueGroup: the subtitle cues an analytics event carries.
package androidx.media3.common.text;

/**
 * Empty here; media3's holds cues and a presentation time.
 */
public final class CueGroup {
}
