/*
 * Adapts KeyedOrdering to Comparator by fixing the key and the kind, and flips the sign to reverse
 * the order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares items by source's ordering kind for key, reversed when asked.
 */
public final class KeyedComparator implements Comparator<Object> {
    public final KeyedOrdering source;
    public final Object key;
    public final int kind;
    public final boolean reversed;

    public KeyedComparator(KeyedOrdering source, Object key, int kind, boolean reversed) {
        this.source = source;
        this.key = key;
        this.kind = kind;
        this.reversed = reversed;
    }

    @Override
    public int compare(Object first, Object second) {
        int order = source.compare(kind, key, first, second);
        // The sign is what counts: an order of 1 becomes -1 when reversed, so first sorts after
        // second.
        return reversed ? -order : order;
    }
}
