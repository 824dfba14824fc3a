package unnamed;

/**
 * Marks the object a WrappedSequentialList belongs to.
 */
public interface ListOwner {
}
