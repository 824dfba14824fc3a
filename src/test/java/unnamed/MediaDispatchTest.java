/*
 * Tests small adapters (DeferredAction, TaskRunnable, ActionDispatcher and others) that forward
 * one call to a wrapped listener, loader or reflective target, chosen by the integer kind given to
 * their constructor. The recorder method builds a dynamic proxy that logs every interface call
 * into a shared list, so assertions compare exact order and arguments; KeyboardMapTest reuses it.
 * The file also covers emoji font loading from a hand-built font file, location and token
 * callbacks, reflective construction failures, view matching and keyed sorting.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;
import androidx.media3.common.*;
import androidx.media3.common.util.*;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.*;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.*;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.*;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MediaDispatchTest {
    /**
     * In-order log of proxy calls, one List per call.
     */
    final List<Object> calls = new ArrayList<>();
    final Context context = RuntimeEnvironment.getApplication();

    /** Adds each call to calls: its method name, then its arguments. */
    static <T> T recorder(Class<T> type, List<Object> calls) {
        // The handler returns null for every method, so recorded interfaces suit void or
        // object-returning methods only; a primitive return type would fail when the proxy unboxes
        // null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            List<Object> call = new ArrayList<>(List.of(m.getName()));
            // args is null for methods without parameters, so such calls log as just their name,
            // e.g. [onEnded].
            if (args != null) call.addAll(Arrays.asList(args));
            calls.add(call);
            return null;
        }));
    }

    @Test
    public void dispatchersHandEventsToTheirListeners() {
        var listener = recorder(AnalyticsListener.class, calls);
        var time = new AnalyticsListener.EventTime();
        var attributes = new AudioAttributes();
        var set = new ListenerSet();
        set.listeners.add(listener);
        // A queued kind-3 ActionDispatcher holds time and attributes; running the set with
        // TaskRunnable kind 0 delivers them to each listener as onAudioAttributesChanged, the
        // first log entry.
        set.queued.add(new ActionDispatcher(3, time, attributes));
        new TaskRunnable(0, set).run();
        var player = new Player() {};
        var flags = new FlagSet();
        new ActionDispatcher(0, null, player).invoke(listener, flags);
        var data = new MediaLoadData();
        // The log shows onDownstreamFormatChanged(4, data), so the number the EventDispatcher was
        // built with goes out as the first argument.
        new ActionDispatcher(0, new MediaSourceEventListener.EventDispatcher(4), data).accept(recorder(MediaSourceEventListener.class, calls));
        var audio = new AudioRendererEventListener.EventDispatcher(recorder(AudioRendererEventListener.class, calls));
        var counters = new DecoderCounters();
        new AudioEventRunnable(audio, counters, 0).run();
        var frames = recorder(VideoFrameProcessor.Listener.class, calls);
        new TaskRunnable(4, frames).run();
        var error = new VideoFrameProcessingException();
        new DeferredAction(0, frames).onError(error);
        // One entry per forwarded call, in the same order as the statements above.
        assertEquals(List.of(List.of("onAudioAttributesChanged", time, attributes), List.of("onEvents", player, flags),
                List.of("onDownstreamFormatChanged", 4, data), List.of("onAudioEnabled", counters),
                List.of("onEnded"), List.of("onError", error)), calls);

        var cues = new CuesWithTiming();
        var extractor = new SubtitleExtractor();
        var output = new CueCollector();
        // Kind 17 hands the cues to the SubtitleExtractor and kind 1 to the CueCollector; each
        // ends up holding exactly that one object.
        new DeferredAction(17, extractor).accept(cues);
        new DeferredAction(1, output).accept(cues);
        assertEquals(List.of(List.of(cues), List.of(cues)), List.of(extractor.cues, output.cues));
        // One second (1000000 µs) at a rate of 44100 per second gives 44100.
        assertEquals(44100, new DeferredAction(0, new FlacStreamMetadata(44100)).timeUsToTargetTime(1000000));
    }

    @Test
    public void emojiFontLoadsOrFailsThenCleansUp() throws Exception {
        var font = new File(context.getCacheDir(), "emoji.ttf");
        // One table, "meta", whose one map "Emji" holds bytes 7, 8, 9.
        var bytes = ByteBuffer.allocate(59).putShort(4, (short) 1).position(12)
                .putInt(0x6d657461).putInt(0).putInt(28).putInt(31).putInt(1).putInt(0).putInt(0).putInt(1)
                .putInt(0x456d6a69).putInt(28).putInt(3).put(new byte[]{7, 8, 9});
        // The file sits in the app cache so the loader can open it through a file Uri.
        Files.write(font.toPath(), bytes.array());
        var emoji = new EmojiCompatInstance();
        // The fetch function answers status 0 with the file's Uri; the loader then reads a
        // typeface and the meta map's bytes from it.
        var loader = new FontRequestLoader(context, c -> new FontFetchResult(0, Uri.fromFile(font)), emoji);
        new TaskRunnable(9, loader).run();
        assertNotNull(emoji.metadata.typeface);
        assertEquals(ByteBuffer.wrap(new byte[]{7, 8, 9}), emoji.metadata.metadata);
        // The loader drops its callback once loading ends; the failure case below expects the
        // same.
        assertNull(loader.callback);
        // Running kind 20 on the loaded metadata leaves a task of kind 28 first in its queue.
        new TaskRunnable(20, emoji.metadata).run();
        assertEquals(28, emoji.metadata.taskQueue.tasks.get(0).kind);

        var failed = new EmojiCompatInstance();
        loader = new FontRequestLoader(context, c -> new FontFetchResult(3, null), failed);
        new TaskRunnable(9, loader).run();
        // A non-zero status fails the load, and the message carries the status, here 3.
        assertEquals("fetchFonts result is not OK. (3)", failed.failure.getMessage());
        assertNull(loader.callback);

        int[] fetched = {0};
        // With no target instance the fetch function is never called, so the counter stays 0.
        new TaskRunnable(9, new FontRequestLoader(context, c -> new FontFetchResult(fetched[0]++, null), null)).run();
        assertEquals(0, fetched[0]);
    }

    @Test
    public void locationResultsReachTheirListeners() {
        var listener = recorder(PositionCallback.class, calls);
        var location = new Location("gps");
        // Kind 5 maps success to onPositionChanged with the location and any failure to
        // onError(2).
        new DeferredAction(5, listener).onSuccess(location);
        new DeferredAction(5, listener).onFailure(new Exception());
        var manager = context.getSystemService(LocationManager.class);
        // Kind 8 starts updates on the "gps" provider; the simulated location reaches the listener
        // only after the main looper runs, giving the third log entry.
        new DeferredAction(8, new LocationClient(manager, "gps", listener)).onSuccess(null);
        shadowOf(manager).simulateLocation(location);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of("onPositionChanged", location), List.of("onError", 2), List.of("onPositionChanged", location)), calls);
        var reply = new Reply();
        // The token passed to onSuccess ends up as the reply's result.
        new DeferredAction(0, new TokenReply(1, Robolectric.buildActivity(Activity.class).setup().get(), reply)).onSuccess("token-1");
        assertEquals("token-1", reply.result);
    }

    /**
     * Its constructor always throws, to check how construct wraps an exception raised inside a
     * constructor.
     */
    public static class Throwing {
        public Throwing() {
            throw new IllegalStateException("boom");
        }
    }

    RuntimeException createFails(int kind, Object payload) {
        // Asserts that construct throws and returns the RuntimeException so callers can inspect
        // its message and cause.
        return assertThrows(RuntimeException.class, () -> new DeferredAction(kind, payload).construct());
    }

    @Test
    public void constructMatchesViewAndSortWith() throws Exception {
        // Kind 3 with a Constructor invokes it with no arguments.
        assertEquals(List.of(), new DeferredAction(3, ArrayList.class.getConstructor()).construct());
        // The wrapper's message names the constructor and its cause is the constructor's own
        // exception.
        RuntimeException e = createFails(3, Throwing.class.getConstructor());
        assertEquals("Failed to invoke constructor 'unnamed.MediaDispatchTest$Throwing()' with no args", e.getMessage());
        assertEquals("boom", e.getCause().getMessage());
        // An abstract class gives an InstantiationException as cause; a private constructor gives
        // a message starting "Unexpected IllegalAccessException".
        assertTrue(createFails(3, Number.class.getConstructor()).getCause() instanceof InstantiationException);
        assertTrue(createFails(3, Collections.class.getDeclaredConstructor()).getMessage().startsWith("Unexpected IllegalAccessException"));
        // Kind 0 with a Class yields an instance even for Integer, which has no no-argument
        // constructor; an interface fails with a message naming it.
        assertTrue(new DeferredAction(0, Integer.class).construct() instanceof Integer);
        assertTrue(createFails(0, Runnable.class).getMessage().startsWith("Unable to create instance of interface java.lang.Runnable."));

        // Matches a view that is an instance of any listed class; a plain View is neither a
        // TextView nor an ImageView.
        var views = new DeferredAction(0, new Class[]{TextView.class, ImageView.class});
        assertTrue(views.matchesView(new ImageView(context)));
        assertFalse(views.matchesView(new View(context)));

        // Orders by the key's position in each string when called with kind 24, otherwise treats
        // all as equal. Positions of "a" are xxa 2, a 0, xa 1, so sorting gives a, xa, xxa.
        KeyedOrdering byPlace = (kind, key, a, b) -> kind == 24 ? a.toString().indexOf((String) key) - b.toString().indexOf((String) key) : 0;
        assertEquals(List.of("a", "xa", "xxa"), new DeferredAction(0, new OrderingHolder(byPlace)).sortWith("a", List.of("xxa", "a", "xa")));
    }
}
