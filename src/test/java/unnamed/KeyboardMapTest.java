/*
 * Exercises key composition, key-event redispatch, map camera animation callbacks and lifecycle
 * reporting under Robolectric. Each case builds the component directly with an integer kind or
 * state and checks what it emits. Most outputs land in the shared seen list, which listeners and
 * the recorder proxies borrowed from MediaDispatchTest fill in call order. Each assertion
 * therefore pins the exact order of callbacks, not just that they happened.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.MediaDispatchTest.recorder;

import android.app.Activity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class KeyboardMapTest {
    /**
     * Collects events and recorded calls in the order they happen; JUnit makes a new test object
     * per method, so each test starts with it empty.
     */
    final List<Object> seen = new ArrayList<>();

    @Test
    public void deadKeysCompose() {
        var keys = new KeyComposer();
        // A combining-accent code is returned as its plain character and kept as the pending dead
        // key, so the following 'e' composes to 'è'.
        assertEquals('`', (char) keys.composeKey(KeyCharacterMap.COMBINING_ACCENT | '`'));
        assertEquals('è', (char) keys.composeKey('e'));
        keys.composeKey(KeyCharacterMap.COMBINING_ACCENT | '`');
        // 'q' has no grave-accent form, so the pending accent is dropped, 'q' comes through
        // unchanged and pendingDeadKey falls back to 0.
        assertEquals('q', (char) keys.composeKey('q'));
        assertEquals(0, keys.pendingDeadKey);
    }

    /**
     * Stores state in a holder callback, wraps it in a second callback and feeds the JSON reply
     * through two nested DeferredActions around a HardwareKeyboard. When last is true, a further
     * onKeyEventHandled is expected to throw IllegalStateException, so the callback accepts only
     * one answer.
     */
    void reply(KeyEventState state, String json, boolean last) throws Exception {
        var held = new OnKeyEventHandledCallback();
        held.value = state;
        var callback = new OnKeyEventHandledCallback(held);
        new DeferredAction(0, new DeferredAction(0, new HardwareKeyboard(callback))).onKeyEventReply(new JSONObject(json));
        if (last) assertThrows(IllegalStateException.class, () -> callback.onKeyEventHandled(true));
    }

    @Test
    public void keyEventRedispatchedWhenUnhandled() throws Exception {
        var helper = new EventHelper();
        helper.keyTarget = new View(RuntimeEnvironment.getApplication());
        helper.keyTarget.setOnKeyListener((v, code, event) -> seen.add(event));
        var event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // With 2, the first unhandled reply alone redispatches nothing and the second one does, so
        // the number acts as the count of replies awaited before the event is decided.
        var state = new KeyEventState(helper, event, 2);
        reply(state, "{\"handled\":false}", false);
        assertEquals(List.of(), seen);
        // "{}" carries no handled key and counts as unhandled; as the last awaited reply it sends
        // the event back to keyTarget, whose listener adds it to seen.
        reply(state, "{}", true);
        assertEquals(List.of(event), seen);
        // With one awaited reply answered as handled, nothing is redispatched and seen keeps its
        // single event.
        reply(new KeyEventState(helper, event, 1), "{\"handled\":true}", false);
        assertEquals(List.of(event), seen);
    }

    @Test
    public void cameraAnimation() {
        LatLng start = new LatLng(), end = new LatLng();
        start.setLatitude(10);
        end.setLatitude(30);
        end.setLongitude(20);
        // Interpolates each coordinate linearly: latitude 10 + 0.25 × (30 − 10) = 15, longitude 0
        // + 0.25 × 20 = 5.
        LatLng at = (LatLng) new LatLngEvaluator().evaluate(0.25f, start, end);
        assertEquals(15, at.getLatitude(), 1e-9);
        assertEquals(5, at.getLongitude(), 1e-9);

        var handler = new MapGestureHandler(recorder(MapGestureHandler.Transform.class, seen),
                recorder(MapGestureHandler.CameraDispatcher.class, seen));
        var pending = new PendingAnimationResult(recorder(PendingAnimationResult.Listener.class, seen), "v");
        var callback = recorder(AnimationCallback.class, seen);
        // Each adapter forwards start, end and cancel to its target by kind. The null-callback
        // adapter must take all three calls without throwing and adds nothing.
        for (AnimatorCallbackAdapter a : new AnimatorCallbackAdapter[]{new AnimatorCallbackAdapter(0, handler),
                new AnimatorCallbackAdapter(1, new org.maplibre.android.maps.b(handler)), new AnimatorCallbackAdapter(2, pending),
                new AnimatorCallbackAdapter(callback), new AnimatorCallbackAdapter(null)}) {
            a.onAnimationStart(null);
            a.onAnimationEnd(null);
            a.onAnimationCancel(null);
        }
        // After cancelled is set, another end on the kind-2 adapter adds nothing, which is why the
        // expected list ends at onCancel.
        pending.cancelled = true;
        new AnimatorCallbackAdapter(2, pending).onAnimationEnd(null);
        // The first eight entries are two identical runs from the two camera adapters. They are
        // followed by one onAnimationDone with "v" from the pending result and onFinish then
        // onCancel from the AnimationCallback adapter.
        List<Object> cancel = List.of("cancelTransitions"), start1 = List.of("onCameraMoveStarted", 1), idle = List.of("onCameraIdle");
        assertEquals(List.of(cancel, start1, idle, cancel, cancel, start1, idle, cancel,
                List.of("onAnimationDone", "v"), List.of("onFinish"), List.of("onCancel")), seen);
    }

    @Test
    public void reportFragmentOnceAndPauseBeforeStop() {
        var controller = Robolectric.buildActivity(Activity.class).setup();
        // Calling onActivityCreated twice on the same activity still leaves a single report
        // fragment.
        new LifecycleDispatchCallbacks().onActivityCreated(controller.get(), null);
        new LifecycleDispatchCallbacks().onActivityCreated(controller.get(), null);
        assertEquals(1, controller.get().getFragmentManager().getFragments().size());
        // The recreated activity is a new instance and again gets exactly one fragment, found by
        // its tag.
        var recreated = controller.recreate().get();
        new LifecycleDispatchCallbacks().onActivityCreated(recreated, null);
        assertEquals(1, recreated.getFragmentManager().getFragments().size());
        assertNotNull(recreated.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"));

        // Events go to seen; over the three runs of kind 15, with the counters lowered step by
        // step to zero, the tracker reports two ON_PAUSE and then ON_STOP, pause always ahead of
        // stop.
        var tracker = new ProcessLifecycleTracker(seen::add);
        tracker.resumedCount = 1;
        new TaskRunnable(15, tracker).run();
        tracker.resumedCount = 0;
        tracker.startedCount = 1;
        new TaskRunnable(15, tracker).run();
        tracker.startedCount = 0;
        new TaskRunnable(15, tracker).run();
        assertEquals(List.of(LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_STOP), seen);
    }
}
