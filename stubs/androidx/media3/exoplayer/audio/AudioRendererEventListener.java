// Stand-in for media3's AudioRendererEventListener: its dispatcher's c and d tell the listener
// that the audio renderer was disabled or enabled, with the decoder counters.
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.DecoderCounters;

public interface AudioRendererEventListener {
    void onAudioEnabled(DecoderCounters counters);

    void onAudioDisabled(DecoderCounters counters);

    /**
     * Calls its listener directly, while media3's dispatcher posts each call to a handler and does
     * nothing without one.
     */
    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }

        public static void c(EventDispatcher dispatcher, DecoderCounters counters) {
            dispatcher.listener.onAudioDisabled(counters);
        }

        public static void d(EventDispatcher dispatcher, DecoderCounters counters) {
            dispatcher.listener.onAudioEnabled(counters);
        }
    }
}
