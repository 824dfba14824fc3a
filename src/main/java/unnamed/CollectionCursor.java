/*
 * Immutable pair of an Iterable and the number of its leading elements to skip.
 */
package unnamed;

/**
 * The elements of underlying after the first gapLeft, as SliceIterator(CollectionCursor) walks
 * them.
 */
public final class CollectionCursor {
    public final Iterable underlying;
    public final int gapLeft;

    public CollectionCursor(Iterable underlying, int gapLeft) {
        this.underlying = underlying;
        this.gapLeft = gapLeft;
    }
}
