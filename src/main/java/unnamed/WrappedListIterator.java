/*
 * A pure pass-through ListIterator: every method calls the same method on delegate and returns its
 * result unchanged. Cursor position, bounds checks and exceptions therefore all come from
 * delegate. Changes made through remove, set and add land in whatever list delegate walks, and
 * nothing here keeps its own record of them.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Forwards every call to delegate, an iterator of the list that list wraps. kind tells the users
 * apart (WrappedSequentialList passes 1).
 */
public final class WrappedListIterator implements ListIterator {
    public final WrappedSequentialList list;
    public final ListIterator delegate;
    public final int kind;

    public WrappedListIterator(WrappedSequentialList list, ListIterator delegate, int kind) {
        this.list = list;
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object previous() {
        return this.delegate.previous();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        // The rule that next or previous must come first is enforced by delegate, so a second
        // remove in a row throws from there.
        this.delegate.remove();
    }

    @Override
    public final void set(Object object) {
        this.delegate.set(object);
    }

    @Override
    public final void add(Object object) {
        this.delegate.add(object);
    }
}
