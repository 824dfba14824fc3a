/*
 * Adds clear and isEmpty to ArrayMap's index access for key-set views.
 */
package unnamed;

/**
 * The map behind a MapKeySetView: index access plus clear and isEmpty.
 */
public interface MapInterface extends ArrayMap {
    void clear();

    boolean isEmpty();
}
