/*
 * Runs one of many unrelated deferred actions, chosen by the opcode given at construction, against
 * the payload object. Each branch casts the payload to the type it expects, so an opcode paired
 * with a payload of another type fails with ClassCastException in run. Several branches drive
 * state kept on the payload: a pending/running flag pair, a lifecycle tracker's counters, a font
 * loader guarded by a lock, and a queue drained one task per run that reposts itself through an
 * executor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;

import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.MultipleInputVideoGraph;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.transformer.Transformer;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable{
    
    public final Object payload;
    public final int opcode;
    
    public TaskRunnable(int opcode, Object payload) {
        this.opcode=opcode;
        this.payload=payload;
    }
    
    @Override
    public void run(){
        switch(opcode){
            case 18:
                Transformer.c((Transformer) ((DeferredAction) payload).payload);
                return;
            case 5:
                PendingFlag pf=(PendingFlag) payload;
                // Runs only when work is pending and none is running; both flags are flipped
                // before execute(), so a later dispatch of the same payload stops at this check.
                if (pf.running || !pf.pending) {
                    return;
                }
                pf.pending = false;
                pf.running = true;
                pf.execute();
                return;
            case 7:
                return;
            case 8:
                ((ActionHolder)payload).perform();
                return;
            case 16:
                PrefsStringState state = (PrefsStringState) payload;
                // The deque's lock is held across the whole join and commit, so code synchronizing
                // on it cannot change the entries midway and the stored string reflects one
                // snapshot.
                synchronized (state.queue) {
                    // Every entry is followed by the separator, including the last: entries "a"
                    // and "b" with separator "," store "a,b,".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) state.queue) {
                        stringBuilder.append(entry).append(state.separator);
                    }
                    // commit() writes synchronously, unlike apply(), so this thread blocks until
                    // the preferences are stored.
                    state.preferences.edit().putString(state.key, stringBuilder.toString()).commit();
                }
                return;
            case 17:
                SsMediaSource.a((SsMediaSource) payload);
                return;
            case 12:
                MultipleInputVideoGraph.c((MultipleInputVideoGraph) payload);
                return;                
            case 0:
                AudioTrackAudioOutput.b((ListenerSet) payload);
                return;            
            case 2:
                DefaultAnalyticsCollector.N((DefaultAnalyticsCollector) payload);
                return;
            case 3:
                DefaultAudioSink.b((DefaultAudioSink) payload);
                return;            
            case 10:
                ((HlsSampleStreamWrapper.Callback)payload).onPrepared();
                return;
            case 11:
                org.maplibre.android.maps.i view = (org.maplibre.android.maps.i) payload;
                view.post(new org.maplibre.android.maps.g(view));
                return;
            case 13:
                {
                    io.flutter.plugin.platform.c delegate = (io.flutter.plugin.platform.c) payload;
                    delegate.e(false);
                    return;
                }
            case 14:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) payload);
                return;            
            case 4:
                ((VideoFrameProcessor.Listener)payload).onEnded();
                return;
            case 6:
                ServiceHolder sh=(ServiceHolder) payload;
                sh.host.flutterJni.prefetchDefaultFontManager();
                return;
            case 15:
                {
                    ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) payload;
                    LifecycleEventSink registry = tracker.registry;
                    // ON_PAUSE is dispatched when the resumed count is zero, and pauseSent records
                    // that so the ON_STOP check below can follow.
                    if (tracker.resumedCount == 0) {
                        tracker.pauseSent = true;
                        registry.handleEvent(LifecycleEvent.ON_PAUSE);
                    }
                    // ON_STOP needs a zero started count and a pause already sent, in this run or
                    // an earlier one, since pauseSent is not cleared here.
                    if (tracker.startedCount == 0 && tracker.pauseSent) {
                        registry.handleEvent(LifecycleEvent.ON_STOP);
                        tracker.stopSent = true;
                    }
                    return;
                }
            case 19:
                ServiceIntentHandler sih = (ServiceIntentHandler) payload;
                Log.w("FirebaseMessaging", "Service took too long to process intent: "+sih.intent.getAction()+" finishing.");
                // Completing with null ends the wait on this intent without a result value.
                sih.completion.complete(null);
                return;
            case 9:
                {
                    // Loads the emoji font and reports the metadata or the failure to the callback.
                    FontRequestLoader loader = (FontRequestLoader)payload;
                    synchronized (loader.lock) {
                        // With no callback, the font is not fetched and cleanUp is not called.
                        if (loader.callback == null) {
                            return;
                        }
                    }
                    try {
                        FontFetchResult result = loader.fetchFont();
                        int resultCode = result.resultCode;
                        if (resultCode == 2) {
                            synchronized (loader.lock) {
                            }
                        }
                        // Any non-zero code, including 2, is thrown here and reaches the outer
                        // catch, which reports it through onFailed.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        EmojiMetadata metadataRepo;
                        try {
                            // Each Trace.beginSection is matched by exactly one endSection on both
                            // the normal and the throwing path; the sections nest, so they close
                            // innermost first.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            FontFetcher fontFetcher = loader.fontFetcher;
                            Context context = loader.context;
                            fontFetcher.getClass();
                            FontFetchResult[] arrFontFetchResult = new FontFetchResult[]{result};
                            Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
                            Typeface typeface;
                            try {
                                typeface = TypefaceFactory.impl.createFromFontInfo(context, arrFontFetchResult, 0);
                            } catch (Throwable th) {
                                Trace.endSection();
                                throw th;
                            }
                            Trace.endSection();
                            MappedByteBuffer fontBuffer = EmojiCompatInstance.mapFontFile(loader.context, result.location);
                            // A null buffer or typeface becomes an exception, so it takes the same
                            // onFailed route as a failed fetch.
                            if (fontBuffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadataRepo = new EmojiMetadata(typeface, MetadataParser.read(fontBuffer));
                            } catch (Throwable th) {
                                Trace.endSection();
                                throw th;
                            }
                            Trace.endSection();
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                        // The callback is re-read under the lock rather than reused from the first
                        // check, so one set to null in between receives nothing.
                        synchronized (loader.lock) {
                            EmojiCompatInstance callback = loader.callback;
                            if (callback != null) {
                                callback.onLoaded(metadataRepo);
                            }
                        }
                        // cleanUp runs after both success and failure, but not on the early return
                        // for a null callback.
                        loader.cleanUp();
                        return;
                    } catch (Throwable th) {
                        synchronized (loader.lock) {
                            EmojiCompatInstance emojiCompat = loader.callback;
                            if (emojiCompat != null) {
                                emojiCompat.onFailed(th);
                            }
                        }
                        loader.cleanUp();
                        return;
                    }
                }
            case 1:
                QueueDrainState qs = (QueueDrainState) payload;
                Executor parentExecutor = qs.executor;
                ConcurrentLinkedQueue queue = qs.queue;
                AtomicBoolean draining = qs.draining;
                // Only the caller that flips draining from false to true runs a task; others
                // return at once and leave queued work to that drainer's resubmission.
                if (draining.compareAndSet(false, true)) {
                    try {
                        // At most one task runs per pass: three queued tasks take three passes,
                        // each posted to the executor by the previous pass's finally block.
                        Runnable next = (Runnable) queue.poll();
                        if (next != null) {
                            next.run();
                        }
                    } finally {
                        // The flag is cleared before the emptiness check so the pass posted here
                        // can claim it, and the finally block keeps draining going even when the
                        // task throws.
                        draining.set(false);
                        if (!queue.isEmpty()) {
                            parentExecutor.execute(new TaskRunnable(1, qs));
                        }
                    }
                }
                return;
            default:
                // Every opcode without its own case, such as 20 or -1, lands here and treats the
                // payload as EmojiMetadata, scheduling action 28 on its task queue instead of
                // doing work now.
                EmojiMetadata metadata = (EmojiMetadata) payload;
                metadata.taskQueue.enqueue(new DeferredAction(28, metadata));
                return;
        }
    }
    
    private void doNothing(){
    }
    
}
