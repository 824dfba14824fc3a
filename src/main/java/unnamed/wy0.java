package unnamed;

/**
 * Told the framework's reply to a key event.
 */
public interface wy0 {
    void onKeyEventReply(Object reply);
}
