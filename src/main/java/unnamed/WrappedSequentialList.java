/*
 * List view that delegates size, emptiness and range removal to the given list. It wraps each of
 * that list's iterators in a WrappedListIterator together with this view.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class WrappedSequentialList extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final ListOwner owner;

    public WrappedSequentialList(ListOwner owner, List list) {
        // getClass throws NullPointerException at once when list is null, before any field is set.
        list.getClass();
        this.delegate = list;
        this.owner = owner;
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new WrappedListIterator(this, this.delegate.listIterator(i), 1);
    }

    @Override
    public final void removeRange(int startIndex, int endIndex) {
        // Clearing the delegate's subList removes the range straight from the backing list. For
        // example, 1 to 3 removes indices 1 and 2.
        List sub = this.delegate.subList(startIndex, endIndex);
        sub.clear();
    }
}
