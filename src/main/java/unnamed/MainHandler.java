/*
 * Stores events in SQLite, grouped by context, with their metadata and with counters of dropped
 * events. The constructor builds the schema on a new database. Work that must be atomic goes
 * through inTransaction, which passes the function the database. loadEvents and recordDropped run
 * their statements against it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The SQLite event store: events with their metadata, counts of dropped events by log source and
 * reason, and the time of the last metrics upload, read from its clock.
 */
public final class MainHandler {
    /** A clock in milliseconds. */
    public interface Clock {
        /**
         * The constructor reads it once, to seed the time of the last metrics upload.
         */
        long getTime();
    }

    public final StoreConfig config;
    public final Clock clock;
    private final SQLiteDatabase db;

    /** Opens the store over db, creating its tables when the database is new. */
    public MainHandler(SQLiteDatabase db, StoreConfig config, Clock clock) {
        this.db = db;
        this.config = config;
        this.clock = clock;
        // Turned on before anything else, because event_metadata relies on ON DELETE CASCADE,
        // which SQLite applies only while foreign keys are enforced.
        db.setForeignKeyConstraintsEnabled(true);
        // A new database has version 0. After the tables are built it is set to 1, so a later open
        // skips this block.
        if (db.getVersion() == 0) {
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT, payload BLOB)");
            db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT)");
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
            // This inserts the table's only row, so readers of global_log_event_state can expect
            // exactly one row.
            db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] { clock.getTime() });
            db.setVersion(1);
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** Runs the function over the database in one transaction and returns its result. */
    public Object inTransaction(DatabaseFunction function) {
        // The function runs between begin and end with the same database object.
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            // This is only reached when apply returns. If it throws, endTransaction still runs and
            // rolls the work back, and the exception propagates.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The context's events, oldest first, at most limit of them; records carry no metadata. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, EventContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        // A null extras is bound as '' and matched through ifnull. Null and empty extras therefore
        // select the same rows.
        String[] args = { context.backendName, String.valueOf(context.priority.ordinal()), context.extras == null ? "" : context.extras };
        // Rows come in _id order, the oldest inserted first; a limit of 0 gives an empty list.
        try (Cursor cursor = database.query("events", new String[] { "_id", "payload" }, "backend_name = ? AND priority = ? AND ifnull(extras, '') = ?", args, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // BLOB columns become byte[]; every other column type, including integer and null,
                // is read as a String.
                Object payload = cursor.getType(1) == Cursor.FIELD_TYPE_BLOB ? cursor.getBlob(1) : cursor.getString(1);
                // Each record gets a new empty metadata map, since the event_metadata rows are not
                // read here.
                events.add(new StoredEvent(cursor.getLong(0), context, new EventRecord(payload, new LinkedHashMap<>())));
            }
        }
        return events;
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        // This updates first and inserts only if no row exists, so each log source and reason pair
        // keeps a single counter row.
        SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindString(3, reason.name());
        // Zero changed rows means this pair has never been recorded. The count then starts at the
        // given value, so count 3 inserts a row holding 3.
        if (update.executeUpdateDelete() == 0) {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)", new Object[] { logSource, reason.name(), count });
        }
    }

    /** The ids as an SQL list, e.g. "(1,2,3)". */
    public static String toIdList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            // Length 1 means only "(" has been written, so no comma goes before the first id. Ids
            // 4 and 9 give "(4,9)" and no ids give "()".
            if (sb.length() > 1) {
                sb.append(',');
            }
            // Each id must be a Number or this throws ClassCastException; longValue drops any
            // fraction.
            sb.append(((Number)id).longValue());
        }
        return sb.append(')').toString();
    }
}
