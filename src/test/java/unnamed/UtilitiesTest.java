/*
 * Tests three helpers: an AsyncTimeout watchdog, three TaskRunnable modes chosen by the first
 * constructor argument, and DurationFormatter. Each test passes in a hook (a list that collects
 * posted runnables, a counter, Robolectric's SharedPreferences) so it can see what a run did
 * without threads. Only the watchdog test waits on a real timer.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    static final class Probe extends AsyncTimeout {
        /**
         * Counted down by timedOut, so the test can wait for the watchdog to fire.
         */
        final CountDownLatch fired = new CountDownLatch(1);

        @Override
        public void timedOut() {
            fired.countDown();
        }
    }

    @Test
    public void asyncTimeoutExitTellsWhetherTheWatchdogFired() throws Exception {
        Probe slow = new Probe();
        slow.timeoutNanos = TimeUnit.MILLISECONDS.toNanos(20);
        slow.enter();
        // A second enter before an exit is expected to throw.
        assertEquals("Unbalanced enter/exit", assertThrows(IllegalStateException.class, slow::enter).getMessage());
        // Ten seconds only bounds the wait for the 20 ms watchdog.
        assertTrue(slow.fired.await(10, TimeUnit.SECONDS));
        assertTrue(slow.exit());
        Probe quick = new Probe();
        quick.timeoutNanos = TimeUnit.SECONDS.toNanos(30);
        quick.enter();
        // Exiting well inside 30 s returns false and must not fire timedOut.
        assertFalse(quick.exit());
        assertEquals(1, quick.fired.getCount());
        // The test expects pool.size to be back at 0 once both probes have exited.
        assertEquals(0, AsyncTimeout.pool.size);
    }

    @Test
    public void taskRunnable1RunsOneTaskAPassAndRepostsWhileWorkRemains() {
        List<Runnable> posted = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        QueueDrainState qs = new QueueDrainState(posted::add);
        qs.queue.add((Runnable) () -> ran.add("a"));
        qs.queue.add((Runnable) () -> ran.add("b"));
        // Mode 1 runs one task and, because b remains, posts itself again through the poster.
        new TaskRunnable(1, qs).run();
        assertEquals(List.of("a"), ran);
        posted.remove(0).run();
        assertEquals(List.of("a", "b"), ran);
        assertTrue(posted.isEmpty());
        qs.queue.add((Runnable) () -> ran.add("c"));
        qs.draining.set(true);
        // With draining set, the queued task is not run and nothing is posted.
        new TaskRunnable(1, qs).run();
        assertEquals(2, ran.size());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void taskRunnable5RunsOnlyWhenPendingAndIdle() {
        PendingFlag[] holder = new PendingFlag[1];
        int[] runs = {0};
        PendingFlag flag = holder[0] = new PendingFlag(() -> {
            runs[0]++;
            holder[0].pending = true;
            // This nested run must not start the action while it is running; otherwise each call
            // would start another and recurse without end.
            new TaskRunnable(5, holder[0]).run();
        });
        new TaskRunnable(5, flag).run();
        assertEquals(0, runs[0]);
        flag.pending = true;
        new TaskRunnable(5, flag).run();
        assertEquals(1, runs[0]);
        assertTrue(flag.pending);
        assertFalse(flag.running);
    }

    @Test
    public void taskRunnable16SavesEachEntryWithItsSeparator() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("queue", 0);
        PrefsStringState state = new PrefsStringState(prefs, "topics", ",");
        state.queue.add("a");
        state.queue.add("b");
        new TaskRunnable(16, state).run();
        // Each entry is followed by the separator, including the last one.
        assertEquals("a,b,", prefs.getString("topics", null));
    }

    @Test
    public void appendDurationWritesNonZeroUnits() {
        long[] in = {90061001L, 3600000L, -1500L, 0L, Long.MIN_VALUE};
        // Example: 90061001 ms = 86400000 (1d) + 3600000 (1h) + 60000 (1m) + 1000 (1s) + 1 ms.
        // Zero units are left out, 0 alone gives 0s, and Long.MIN_VALUE must print without
        // overflow when it is negated.
        String[] out = {"1d1h1m1s1ms", "1h", "-1s500ms", "0s", "-106751991167d7h12m55s808ms"};
        for (int i = 0; i < in.length; i++) {
            StringBuilder sb = new StringBuilder(">");
            DurationFormatter.appendDuration(in[i], sb);
            assertEquals(">" + out[i], sb.toString());
        }
    }
}
