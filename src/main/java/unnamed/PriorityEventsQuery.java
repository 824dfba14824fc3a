/*
 * Runs one joined query and groups its rows into event records. The LEFT JOIN gives one row per
 * metadata entry, or one row with null metadata for an event that has none. A LinkedHashMap keyed
 * by event id gathers them while keeping ascending id order.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A query over the store: the records, with their metadata, of the events whose priority has the
 * given ordinal, oldest first.
 */
public final class PriorityEventsQuery implements DatabaseFunction {
    public final int priority;

    public PriorityEventsQuery(int priority) {
        this.priority = priority;
    }

    @Override
    public Object apply(Object database) {
        LinkedHashMap<Long, EventRecord> events = new LinkedHashMap<>();
        String sql = "SELECT e._id, e.payload, m.name, m.value FROM events e LEFT JOIN event_metadata m ON m.event_id = e._id WHERE e.priority = ? ORDER BY e._id";
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = ((SQLiteDatabase)database).rawQuery(sql, new String[] { String.valueOf(priority) })) {
            while (cursor.moveToNext()) {
                // An event with three metadata entries comes as three rows with the same id, and
                // only the first creates the record.
                EventRecord event = events.get(cursor.getLong(0));
                if (event == null) {
                    // The payload column may hold a blob or text, read as byte[] or String to
                    // match.
                    Object payload = cursor.getType(1) == Cursor.FIELD_TYPE_BLOB ? cursor.getBlob(1) : cursor.getString(1);
                    event = new EventRecord(payload, new HashMap<>());
                    events.put(cursor.getLong(0), event);
                }
                // A null name means no metadata row matched, so nothing is added.
                if (!cursor.isNull(2)) {
                    event.metadata.put(cursor.getString(2), cursor.getString(3));
                }
            }
        }
        return new ArrayList<>(events.values());
    }
}
