/*
 * Single-method callback; TokenReply passes the token on to a channel result.
 */
package unnamed;

/**
 * Receives the push token (null when there is none).
 */
public interface TokenCallback {
    void invoke(Object token);
}
