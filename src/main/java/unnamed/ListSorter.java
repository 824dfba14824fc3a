/*
 * Sorts a list under a key and returns the result.
 */
package unnamed;

/**
 * Sorts a list in the light of a key.
 */
public interface ListSorter {
    Object sortWith(Object key, Object list);
}
