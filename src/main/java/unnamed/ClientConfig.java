package unnamed;

/**
 * The settings a GMS client is built with (account, scopes); nothing here reads them.
 */
public interface ClientConfig {
}
