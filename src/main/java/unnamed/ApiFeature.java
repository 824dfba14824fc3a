/*
 * Immutable name-and-version pair describing one GMS API feature a client requires.
 */
package unnamed;

/**
 * A GMS API feature a client needs: its name and version.
 */
public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
