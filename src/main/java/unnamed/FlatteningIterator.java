/*
 * Walks the elements of many iterators as one stream. outerIterator yields inner iterators, and
 * currentIterator is the inner iterator being drained. pendingStack holds outer iterators to
 * resume once the current outer iterator runs out. An inner iterator that is itself a
 * FlatteningIterator has its state spliced into this one instead of being nested, so deep chains
 * do not add a hasNext layer per level.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class FlatteningIterator implements Iterator {
    public Iterator lastReturned;
    public Iterator currentIterator;
    public Iterator outerIterator;
    public ArrayDeque pendingStack;

    @Override
    public final boolean hasNext() {
        while (true) {
            if (currentIterator.hasNext()) return true;

            Iterator nextOuter = null;
            // Finds an outer iterator with items left, popping saved ones from the front of
            // pendingStack as each is exhausted.
            while (true) {
                if (outerIterator != null && outerIterator.hasNext()) {
                    nextOuter = outerIterator;
                    break;
                }
                if (pendingStack != null && !pendingStack.isEmpty()) {
                    outerIterator = (Iterator) pendingStack.removeFirst();
                } else break;
            }
            outerIterator = nextOuter;

            if (nextOuter == null) return false;

            currentIterator = (Iterator) nextOuter.next();

            // Splice: adopt the nested iterator's current inner, save our outer for later, and
            // push the nested pending outers ahead of it in their original order. For example,
            // nested [a,b,c] gives [a,b,c,ours]. Then continue with the nested outer.
            if (currentIterator instanceof FlatteningIterator) {
                FlatteningIterator nested = (FlatteningIterator) currentIterator;
                currentIterator = nested.currentIterator;

                if (pendingStack == null) pendingStack = new ArrayDeque();
                pendingStack.addFirst(outerIterator);

                if (nested.pendingStack != null) {
                    while (!nested.pendingStack.isEmpty()) {
                        pendingStack.addFirst(nested.pendingStack.removeLast());
                    }
                }

                outerIterator = nested.outerIterator;
            }
        }
    }

    @Override
    public final Object next() {
        // lastReturned records which inner iterator produced the element, so remove acts on that
        // one.
        if (hasNext()) {
            lastReturned = currentIterator;
            return currentIterator.next();
        }
        Exceptions.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        // remove is allowed once per next call.
        if (lastReturned != null) {
            lastReturned.remove();
            lastReturned = null;
        } else {
            CheckUtil.fail("no calls to next() since the last call to remove()");
        }
    }
}
