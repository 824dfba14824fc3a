/*
 * Robolectric tests of MainHandler, the event store, on an in-memory SQLite database. The clock is
 * the now array read through a lambda, so a test moves time by assigning now[0]. The event helper
 * inserts rows straight into events, in column order id, backend, priority, a NULL column and
 * payload. The query helper reads a single long back, so state is set up and checked with SQL. The
 * batch size is 3 throughout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.net.URL;
import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final long[] now = { 100 };
    private MainHandler store;
    private SQLiteDatabase db;

    @Before
    public void open() {
        // create(null) opens an in-memory database that disappears when it is closed.
        store = new MainHandler(SQLiteDatabase.create(null), new StoreConfig(3), () -> now[0]);
        // The tests write through the same handle the store uses.
        db = store.getDb();
    }

    @After
    public void close() {
        // Closing after each test discards its data.
        db.close();
    }

    private void event(long id, String backend, int priority, String payload) {
        db.execSQL("INSERT INTO events VALUES (?, ?, ?, NULL, ?)", new Object[] { id, backend, priority, payload });
    }

    private long query(String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    @Test
    public void applyLoadsContextThenFillsFromOtherPrioritiesWithMetadata() {
        event(1, "cct", 1, "low");
        event(2, "cct", 2, "a");
        event(3, "cct", 2, "b");
        event(4, "cct", 0, "c");
        event(5, "cct", 0, "d");
        // Row 1 has another priority and row 6 another backend; 2 and 3 match the context, while 4
        // and 5 compete for the remaining place.
        event(6, "other", 2, "x");
        // Only row 4 has metadata, so only the third result carries any.
        db.execSQL("INSERT INTO event_metadata VALUES (4, 'k', 'v')");
        List<StoredEvent> events = (List<StoredEvent>)store.inTransaction(new ActionDispatcher(0, store, new EventContext("cct", EventPriority.HIGHEST, null)));
        // Batch of 3: the context's two, then DEFAULT (first in enum order) fills the last place.
        long[] ids = events.stream().mapToLong(e -> e.id).toArray();
        assertArrayEquals(new long[] { 2, 3, 4 }, ids);
        assertEquals("a", events.get(0).record.payload);
        // Each event carries the context it was loaded under.
        assertEquals(EventPriority.HIGHEST, events.get(0).context.priority);
        assertEquals(Collections.singletonMap("k", "v"), events.get(2).record.metadata);
        // Events without metadata rows get an empty map rather than null.
        assertTrue(events.get(0).record.metadata.isEmpty());
    }

    @Test
    public void opcode21DeletesListedIdsAndNothingForAnEmptyList() {
        event(1, "cct", 0, "a");
        event(2, "cct", 0, "b");
        event(3, "cct", 0, "c");
        db.execSQL("INSERT INTO event_metadata VALUES (1, 'k', 'v')");
        StoreHolder stores = new StoreHolder(store, store);
        // An empty id list deletes nothing, so all three rows remain.
        new ActionDispatcher(21, stores, Collections.emptyList()).executeTask();
        assertEquals(3, query("SELECT count(*) FROM events"));
        new ActionDispatcher(21, stores, Arrays.asList(1L, 3L)).executeTask();
        // The single id left is 2, read back as a long.
        assertEquals(2, query("SELECT group_concat(_id) FROM events"));
        // Deleting event 1 also removes its metadata.
        assertEquals(0, query("SELECT count(*) FROM event_metadata"));
    }

    @Test
    public void otherOpcodeAddsDropCountsPerSource() {
        HashMap<Object, Object> drops = new HashMap<>();
        drops.put("src", 3);
        // Opcode 0 with a map of source to count adds the counts to log_event_dropped.
        ActionDispatcher task = new ActionDispatcher(0, new StoreHolder(store, store), drops);
        task.executeTask();
        // After two runs the count for src is 6, kept in one row rather than two.
        task.executeTask();
        assertEquals(6, query("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'src' AND reason = 'INVALID_PAYLOD'"));
        assertEquals(1, query("SELECT count(*) FROM log_event_dropped"));
    }

    @Test
    public void kind21ClearsDropsAndStampsUploadTimeTogether() {
        store.recordDropped(2, DropReason.INVALID_PAYLOD, "src");
        // The clock moves before the reset, so the stamp shows when it ran.
        now[0] = 777;
        new DeferredAction(21, new ClientMetricsReset(store)).executeTask();
        assertEquals(0, query("SELECT count(*) FROM log_event_dropped"));
        assertEquals(777, query("SELECT last_metrics_upload_ms FROM global_log_event_state"));

        // When the stamp fails, the delete is rolled back.
        store.recordDropped(2, DropReason.INVALID_PAYLOD, "src");
        // Without the state table, the stamp step fails.
        db.execSQL("DROP TABLE global_log_event_state");
        assertThrows(SQLiteException.class, () -> new DeferredAction(21, new ClientMetricsReset(store)).executeTask());
        // The earlier drop survives, so the delete and the stamp commit or roll back together.
        assertEquals(1, query("SELECT count(*) FROM log_event_dropped"));
    }

    @Test
    public void otherKindHandsEachReturnedEventToTheScheduler() throws Exception {
        event(1, "cct", 2, "a");
        event(2, "cct", 0, "b");
        event(3, "other", 2, "c");
        db.execSQL("INSERT INTO event_metadata VALUES (3, 'k', 'v')");
        HttpRequest request = new HttpRequest(new URL("http://127.0.0.1/"), new BatchedLogRequest(), null);
        // Kind 0 with EventResend loads stored events and queues each one on the request body.
        new DeferredAction(0, new EventResend(store, request)).executeTask();
        List<EventRecord> queued = new ArrayList<>(request.requestBody.events.keySet());
        // The priority-0 row b is not queued, while both priority-2 rows are, from two different
        // backends.
        assertEquals(2, queued.size());
        assertEquals("a", queued.get(0).payload);
        assertEquals("c", queued.get(1).payload);
        assertEquals("v", queued.get(1).metadata.get("k"));
        // Each queued event maps to 1.
        assertEquals(Arrays.asList(1, 1), new ArrayList<>(request.requestBody.events.values()));
    }
}
