package unnamed;

/**
 * What a DelegateHolder delegates to.
 */
public interface DelegateTarget {
}
