/*
 * Defers one audio renderer event: run passes the stored dispatcher and decoder counters to a
 * static EventDispatcher helper chosen by kind.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
   public final AudioRendererEventListener.EventDispatcher dispatcher;
   public final DecoderCounters counters;
   public final int kind;

   @Override
   public final void run() {
      int kind = this.kind;
      DecoderCounters decoderCounters = this.counters;
      AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;

      // Kind 0 selects helper d; every other kind, not only 1, selects c.
      switch (kind) {
         case 0:
            AudioRendererEventListener.EventDispatcher.d(eventDispatcher, decoderCounters);
            break;
         default:
            AudioRendererEventListener.EventDispatcher.c(eventDispatcher, decoderCounters);
      }
   }

   public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {
      this.kind = kind;
      this.dispatcher = eventDispatcher;
      this.counters = decoderCounters;
   }
}
