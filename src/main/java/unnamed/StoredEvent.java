package unnamed;

/**
 * An event as stored: its row id, the context it was loaded under and its record.
 */
public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final w7 record;

    public StoredEvent(long id, EventContext context, w7 record) {
        this.id = id;
        this.context = context;
        this.record = record;
    }
}
