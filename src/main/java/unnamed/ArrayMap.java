/*
 * Index-based key access and key removal for an array-backed map.
 */
package unnamed;

/**
 * Index access to an array map's keys, as MapKeySetView walks them.
 */
public interface ArrayMap {
    int indexOfKey(Object key);

    Object keyAt(int index);

    Object removeAt(int index);

    int size();
}
