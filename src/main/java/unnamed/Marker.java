package unnamed;

/**
 * Marks the binder holders of the GMS code.
 */
public interface Marker {
}
