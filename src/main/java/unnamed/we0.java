package unnamed;

/**
 * Makes a new instance.
 */
public interface we0 {
    Object createInstance();
}
