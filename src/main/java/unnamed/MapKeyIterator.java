/*
 * Iterates by position: index is the next slot to read, next reads keyAt and advances, and remove
 * steps index back before deleting, so that slot is read again on the next call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;

/**
 * Walks an array map by index. Kinds 0 (from MapKeySet) and 1 (from MapKeySetView) give the keys,
 * kind 2 (from IndexedMap.entrySet) gives key-value entries. remove deletes the entry last returned.
 */
public final class MapKeyIterator implements Iterator {
    public final MapInterface map;
    public final int kind;
    public int index;
    public boolean canRemove;

    public MapKeyIterator(MapInterface map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            Exceptions.throwNoSuchElement();
        }
        Object key = this.map.keyAt(this.index);
        if (this.kind == 2) {
            // Kind 2 casts the map to IndexedMap to read its values array, so it needs an
            // IndexedMap.
            key = new AbstractMap.SimpleImmutableEntry(key, ((IndexedMap) this.map).values[this.index]);
        }
        this.index++;
        // Each next allows exactly one remove, which stops two removes in a row.
        this.canRemove = true;
        return key;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            CheckUtil.fail("no calls to next() since the last call to remove()");
        }
        // After index 2 is returned, index is 3, so removeAt(2) runs and index stays at 2.
        this.map.removeAt(--this.index);
        this.canRemove = false;
    }
}
