package unnamed;

/**
 * An option left at its default; DefaultOptions.option is the shared one.
 */
public final class DefaultOption {
}
