/*
 * Holds the one DefaultOption instance shared as the default option.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final DefaultOption option = new DefaultOption();
}
