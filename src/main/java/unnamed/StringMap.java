/*
 * Adds bulk key operations to IndexedMap, each built on one single-key containsKey or remove per
 * element of the collection.
 */
package unnamed;

import java.util.Collection;

/**
 * The array map that holds message data (String keys and values) and backs MapKeySet.
 */
public final class StringMap extends IndexedMap {
    public StringMap(int capacity) {
        super(capacity);
    }

    /**
     * An empty collection gives true; the loop stops at the first missing key.
     */
    public final boolean containsAllKeys(Collection keys) {
        for (Object key : keys) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes every key of the collection; true when the map shrank.
     */
    public final boolean removeAllKeys(Collection keys) {
        // The result comes only from the size change, so absent or repeated keys count for
        // nothing: removing a, a and x from a map of a and b returns true and leaves size 1.
        int before = this.size;
        for (Object key : keys) {
            remove(key);
        }
        return before != this.size;
    }
}
