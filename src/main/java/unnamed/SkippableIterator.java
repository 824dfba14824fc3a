package unnamed;

/**
 * Marks SliceIterator, the read-only iterator over a list, an array or a sequence that skips its
 * first elements.
 */
public interface SkippableIterator {
}
