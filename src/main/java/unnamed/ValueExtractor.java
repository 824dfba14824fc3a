/*
 * Holds only the selector; in the tests, kind 22 gives "watch" or "tv" and kind 0 gives the
 * installer.
 */
package unnamed;

/**
 * Says which device value a library-version component reports: 20 target SDK, 21 min SDK,
 * 22 form factor, any other the installer.
 */
public final class ValueExtractor {
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }
}
