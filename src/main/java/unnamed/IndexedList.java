/*
 * The list shape kind 0 of SliceIterator walks, by index up to size.
 */
package unnamed;

/**
 * A list read by index, as SliceIterator kind 0 walks it; getSize is read anew on every step.
 */
public interface IndexedList {
    Object get(int index);

    int getSize();
}
