/*
 * Single-value enum of the reasons logged events get dropped.
 */
package unnamed;

/**
 * Why events were dropped; log_event_dropped keeps the name.
 */
public enum DropReason {
    INVALID_PAYLOD
}
