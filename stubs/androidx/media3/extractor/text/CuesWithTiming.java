// Stand-in for media3's CuesWithTiming: subtitle cues with their start time and duration.
package androidx.media3.extractor.text;

/**
 * Has no fields here, unlike media3's.
 */
public final class CuesWithTiming {
}
