/*
 * flags is the single bit 1 << 12, which is 4096.
 */
package unnamed;

/**
 * The trace tag app sections are recorded under (Trace.TRACE_TAG_APP).
 */
public final class TraceTags {
    public static final int flags = 1 << 12;
}
