package unnamed;

/**
 * An item whose start and finish a ResultObserver is told of.
 */
public interface ObservedItem {
}
