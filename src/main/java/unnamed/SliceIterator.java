/*
 * Read-only iterator whose source is picked by kind. For kinds 0 and 1, position is the next index
 * to read. For kind 2 it is the count of leading elements still to skip, dropped lazily on the
 * first hasNext or next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind: 0 = فهرست اندیس‌دار، 1 = آرایه، 2 = پیمایشگر با پرش از چند عنصر اول
public class SliceIterator implements Iterator, SkippableIterator {
    public int position;
    public final Object source;
    public final int kind;

    public SliceIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Wraps the cursor's underlying collection iterator and skips gapLeft elements at its start.
     */
    public SliceIterator(CollectionCursor list) {
        this.kind = 2;
        this.source = list.underlying.iterator();
        this.position = list.gapLeft;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: return position < ((IndexedList) source).getSize();
            case 1: return position < ((Object[]) source).length;
            default: {
                Iterator iter = (Iterator) source;
                // Skipping happens here so hasNext sees what follows the skipped elements. For
                // example, position 2 over [a,b,c] drops a and b, then returns true.
                while (position > 0 && iter.hasNext()) {
                    iter.next();
                    position--;
                }
                return iter.hasNext();
            }
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                IndexedList coll = (IndexedList) source;
                if (hasNext()) return coll.get(position++);
                else {
                    Exceptions.throwNoSuchElement();
                    return null;
                }
            }
            case 1: {
                Object[] items = (Object[]) source;
                // Kind 1 relies on the array bounds check. position is stepped back so a failed
                // next leaves it unchanged, and the error surfaces as NoSuchElementException.
                try {
                    return items[position++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            }
            default: {
                Iterator it = (Iterator) source;
                while (position > 0 && it.hasNext()) {
                    it.next();
                    position--;
                }
                // When the source is exhausted, its own next decides what is thrown.
                return it.next();
            }
        }
    }

    @Override
    public final void remove() {
        // Every kind rejects removal.
        switch (kind) {
            case 0:
            case 1:
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
