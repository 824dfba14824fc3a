/*
 * Pairs a backing array with its used count; slots from size onward are not in use.
 */
package unnamed;

/**
 * An array whose first size slots are in use.
 */
public final class ArrayBox {
    public final Object[] items;
    public final int size;

    public ArrayBox(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }
}
