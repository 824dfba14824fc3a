// Stand-in for media3's ReorderingBufferQueue: only the consumer of the samples it releases in
// presentation order is reached.
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

/**
 * Has no queue methods here, unlike media3's.
 */
public final class ReorderingBufferQueue {

    public interface OutputConsumer {
        void consume(long presentationTimeUs, ParsableByteArray sample);
    }
}
