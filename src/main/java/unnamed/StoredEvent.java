/*
 * Immutable row of an event load that pairs the database id with the context it was read under and
 * its record.
 */
package unnamed;

/**
 * An event as stored: its row id, the context it was loaded under and its record.
 */
public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final EventRecord record;

    public StoredEvent(long id, EventContext context, EventRecord record) {
        this.id = id;
        this.context = context;
        this.record = record;
    }
}
