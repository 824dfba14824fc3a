/*
 * One SystemFontFinder, created when the class loads and shared by every caller; it holds no state
 * of its own.
 */
package unnamed;

/**
 * The typeface builder in use.
 */
public final class TypefaceFactory {
    public static final SystemFontFinder impl = new SystemFontFinder();
}
