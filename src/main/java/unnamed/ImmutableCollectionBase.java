/*
 * Lets a subclass expose a slice of a shared backing array as a List. It reports where the slice
 * sits in the array and can copy it out in bulk.
 */
package unnamed;

import java.util.AbstractList;

/**
 * Base of the immutable lists kept in an array: the array, the slice of it that belongs to the
 * list, and a bulk copy. Mutators are AbstractList's, which throw.
 */
public abstract class ImmutableCollectionBase extends AbstractList implements ImmutableList {
    /**
     * The backing array may be larger than the list; only getLength elements from getOffset belong
     * to it.
     */
    public abstract Object[] internalArray();

    /** Index of the list's first element in internalArray. */
    public abstract int getOffset();

    /** Number of elements in internalArray that belong to the list. */
    public abstract int getLength();

    /** Copies the elements to the start of target and returns how many were copied. */
    public abstract int copyInto(Object[] target);
}
