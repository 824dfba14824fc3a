/*
 * Abstract base whose constructor passes null and 0 to BaseNode.
 */
package unnamed;

public abstract class BaseHolder extends BaseNode implements Marker {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseHolder() {
        super(null, 0);
    }
}
