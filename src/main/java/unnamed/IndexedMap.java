/*
 * Keeps a small Map in two parallel arrays, with slots 0..size-1 live and everything past them
 * null. Lookups scan the keys in a line, so each get, put and remove costs O(size). Insertion
 * order is kept, because put appends and removeAt shifts the tail left. entrySet and
 * MapKeyIterator work on the same arrays.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * An array map: keys and values sit in two parallel arrays in insertion order, and lookups scan
 * the keys. Removing an entry shifts the later ones down by one index.
 */
public class IndexedMap extends AbstractMap implements MapInterface {
    /**
     * keys[i] and values[i] always describe the same entry, and slots at size and beyond are null.
     */
    public Object[] keys;
    public Object[] values;
    public int size;

    /**
     * Capacity 0 is allowed; the first put then grows both arrays to 4.
     */
    public IndexedMap(int capacity) {
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
    }

    /**
     * The index of key (null allowed), or -1 when absent.
     */
    @Override
    public final int indexOfKey(Object key) {
        // Objects.equals matches a null key too. Only live slots are scanned, never the null tail.
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object keyAt(int index) {
        // Checked only against the array length, not against size; an index at or past size reads
        // a null slot.
        return this.keys[index];
    }

    /**
     * Removes the entry at index and returns its value.
     */
    @Override
    public final Object removeAt(int index) {
        Object old = this.values[index];
        // size drops first. With size 3 and index 0, size becomes 2 and tail 2, so slots 1..2 move
        // to 0..1.
        int tail = --this.size - index;
        System.arraycopy(this.keys, index + 1, this.keys, index, tail);
        System.arraycopy(this.values, index + 1, this.values, index, tail);
        // Clearing the old last slot keeps the null tail and drops the stale references.
        this.keys[this.size] = null;
        this.values[this.size] = null;
        return old;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final void clear() {
        // Only the live slots need clearing, since the rest are already null; the capacity stays.
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public final Object get(Object key) {
        int index = indexOfKey(key);
        // Null here means either an absent key or a stored null; containsKey tells the two apart.
        return index >= 0 ? this.values[index] : null;
    }

    /**
     * Replaces the value of a present key, or appends the entry, doubling the arrays when full.
     * Returns the old value or null.
     */
    @Override
    public final Object put(Object key, Object value) {
        int index = indexOfKey(key);
        // Replacing a value leaves the entry at its place in the order.
        if (index >= 0) {
            Object old = this.values[index];
            this.values[index] = value;
            return old;
        }
        // The arrays grow only when full: 0 or 1 entries go to 4 slots, 4 go to 8, and 8 go to 16.
        if (this.size == this.keys.length) {
            int capacity = Math.max(4, this.size * 2);
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        this.keys[this.size] = key;
        // The value is stored at the old size and size is then raised, so the new entry lands
        // last.
        this.values[this.size++] = value;
        return null;
    }

    @Override
    public final Object remove(Object key) {
        int index = indexOfKey(key);
        // An absent key returns null and leaves the map unchanged.
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * A live view of the entries; removal through its iterator reaches the map.
     */
    @Override
    public final Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapKeyIterator(IndexedMap.this, 2);
            }

            @Override
            public int size() {
                return IndexedMap.this.size;
            }
        };
    }
}
