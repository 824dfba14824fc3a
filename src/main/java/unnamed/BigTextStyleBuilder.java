/*
 * Holds the text an expanded big-text notification shows.
 */
package unnamed;

/**
 * A style that shows the whole text when expanded.
 */
public final class BigTextStyleBuilder {
    public CharSequence mBigText;
}
