/*
 * Pairs a field name with its annotation map. The map is raw and held as given, without a copy.
 */
package unnamed;

import java.util.Map;

/**
 * Names an encoded field; properties holds its annotations by type.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
