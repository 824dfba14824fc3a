/*
 * Compares two items under a key; kind selects which of the ordering's rules applies.
 */
package unnamed;

/**
 * An ordering of items in the light of a key; kind picks which of its orderings.
 */
public interface KeyedOrdering {
    int compare(int kind, Object key, Object first, Object second);
}
