package unnamed;

/**
 * Hears a GMS client's connection events; the clients here only pass it on.
 */
public interface ConnectionListener {
}
