package unnamed;

/**
 * Sorts a list in the light of a key.
 */
public interface r8 {
    Object sortWith(Object key, Object list);
}
