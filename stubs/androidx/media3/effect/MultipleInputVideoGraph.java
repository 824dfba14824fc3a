// Stand-in for media3's MultipleInputVideoGraph: c tells the graph's listener that the graph
// ended.
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessor;

public final class MultipleInputVideoGraph {
    public final VideoFrameProcessor.Listener listener;

    public MultipleInputVideoGraph(VideoFrameProcessor.Listener listener) {
        this.listener = listener;
    }

    public static void c(MultipleInputVideoGraph graph) {
        graph.listener.onEnded();
    }
}
