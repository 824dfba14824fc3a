/*
 * The two read operations an index iterator needs.
 */
package unnamed;

/**
 * A read-only list as IndexedListIterator reads it: by index, up to size.
 */
public interface ImmutableList {
    Object get(int index);

    int size();
}
