/*
 * Presents the keys of a StringMap as a live Set. Reads, removals and clear go straight to the
 * map, so a change made through either one shows in the other, while add and addAll throw
 * UnsupportedOperationException. Keys are walked by position through the map's keyAt and removeAt,
 * which is how hashCode, retainAll and toArray work.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set
{
    public final StringMap map;
    
    public MapKeySet(final StringMap map) {
        this.map = map;
    }
    
    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Clears the whole backing map, values included.
     */
    @Override
    public final void clear() {
        this.map.clear();
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.map.containsKey(o);
    }
    
    @Override
    public final boolean containsAll(final Collection collection) {
        return this.map.containsAllKeys(collection);
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equal to any Set of the same size that contains every key. A NullPointerException or
        // ClassCastException thrown during the check makes the answer false instead of failing.
        if (this != o) {
            if (o instanceof Set) {
                final Set set = (Set)o;
                try {
                    if (this.map.size != set.size() || !this.map.containsAllKeys(set)) {
                        return false;
                    }
                    return true;
                }
                catch (final NullPointerException | ClassCastException ex) {}
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Sums the key hash codes, with null counting as 0, so the result matches the hash of any
        // other Set holding the same keys.
        final IndexedMap map = this.map;
        int n = 0;
        for (int i = map.size - 1; i >= 0; --i) {
            final Object key = map.keyAt(i);
            int hashCode;
            if (key == null) {
                hashCode = 0;
            }
            else {
                hashCode = key.hashCode();
            }
            n += hashCode;
        }
        return n;
    }
    
    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }
    
    @Override
    public final Iterator iterator() {
        return new MapKeyIterator(this.map, 0);
    }
    
    @Override
    public final boolean remove(final Object o) {
        final IndexedMap map = this.map;
        // Removes the key's whole entry from the map and reports whether it was present.
        final int index = map.indexOfKey(o);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        return this.map.removeAllKeys(collection);
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        final IndexedMap map = this.map;
        final int i = map.size;
        // Walks from the last index down, so removing an entry never shifts one not yet visited;
        // returns true if the size changed.
        for (int j = i - 1; j >= 0; --j) {
            if (!collection.contains(map.keyAt(j))) {
                map.removeAt(j);
            }
        }
        return i != map.size;
    }
    
    @Override
    public final int size() {
        return this.map.size;
    }
    
    @Override
    public final Object[] toArray(final Object[] array) {
        final IndexedMap map = this.map;
        final int i = map.size;
        Object[] array2;
        // A too-small array is replaced by a new one of the same component type, sized to the map.
        if (array.length < i) {
            array2 = (Object[])Array.newInstance(array.getClass().getComponentType(), i);
        }
        else {
            array2 = array;
        }
        for (int j = 0; j < i; ++j) {
            array2[j] = map.keyAt(j);
        }
        // When the array has room left, the slot just after the keys is set to null, as the Set
        // contract asks.
        if (array2.length > i) {
            array2[i] = null;
        }
        return array2;
    }
    
    @Override
    public final Object[] toArray() {
        final IndexedMap map = this.map;
        final int i = map.size;
        final Object[] array = new Object[i];
        for (int j = 0; j < i; ++j) {
            array[j] = map.keyAt(j);
        }
        return array;
    }
}
