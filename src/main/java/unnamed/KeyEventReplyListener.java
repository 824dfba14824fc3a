/*
 * Called with the framework's reply to a key event; the reply is untyped.
 */
package unnamed;

/**
 * Told the framework's reply to a key event.
 */
public interface KeyEventReplyListener {
    void onKeyEventReply(Object reply);
}
