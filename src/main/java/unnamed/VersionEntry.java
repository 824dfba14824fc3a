/*
 * Immutable name and version pair; the tests read both back after building one through
 * ActionDispatcher.
 */
package unnamed;

/**
 * A library-version component: a name and its version string.
 */
public final class VersionEntry {
    public final String name;
    public final String value;

    public VersionEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
