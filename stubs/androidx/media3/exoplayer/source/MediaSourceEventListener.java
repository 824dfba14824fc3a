// Stand-in for media3's MediaSourceEventListener: its dispatcher's e tells a listener that the
// downstream format changed, for the dispatcher's window.
package androidx.media3.exoplayer.source;

public interface MediaSourceEventListener {
    /**
     * media3's version also passes a MediaPeriodId before the load data.
     */
    void onDownstreamFormatChanged(int windowIndex, MediaLoadData mediaLoadData);

    final class EventDispatcher {
        public final int windowIndex;

        public EventDispatcher(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        public static void e(EventDispatcher dispatcher, MediaLoadData data, MediaSourceEventListener listener) {
            listener.onDownstreamFormatChanged(dispatcher.windowIndex, data);
        }
    }
}
