// Stand-in for media3's TimestampAdjustment: only its timestamp map type is reached, and none of
// its members.
package androidx.media3.effect;

public final class TimestampAdjustment {

    /**
     * Empty here; media3's map computes output times.
     */
    public interface TimestampMap {
    }
}
