// Stand-in for media3's BinarySearchSeeker: only its converter of seek times is reached.
package androidx.media3.extractor;

public final class BinarySearchSeeker {

    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
