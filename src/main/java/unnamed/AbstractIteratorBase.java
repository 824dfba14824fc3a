/*
 * Read-only iterator base whose remove always throws UnsupportedOperationException, with a final
 * kind value, set at construction, telling subclasses apart.
 */
package unnamed;

import java.util.Iterator;

/**
 * Base of read-only iterators: remove is unsupported. kind tells the subclasses apart
 * (IndexedListIterator passes 2).
 */
public abstract class AbstractIteratorBase implements Iterator {
    public final int kind;

    public AbstractIteratorBase(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
