/*
 * Carries one KeyedOrdering, set at construction and never replaced.
 */
package unnamed;

/**
 * Holds the ordering its lists are sorted by.
 */
public final class OrderingHolder {
    public final KeyedOrdering ordering;

    public OrderingHolder(KeyedOrdering ordering) {
        this.ordering = ordering;
    }
}
