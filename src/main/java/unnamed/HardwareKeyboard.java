/*
 * Stands for the keyboard in a key event's round trip and turns the framework's yes or no into the
 * callback.
 */
package unnamed;

/**
 * The key event channel's responder: passes the framework's answer for a key event to the
 * event's callback.
 */
public final class HardwareKeyboard {
    public final OnKeyEventHandledCallback callback;

    public HardwareKeyboard(OnKeyEventHandledCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback is called on every call, with no check for an earlier answer.
     */
    public void markHandled(boolean handled) {
        callback.onKeyEventHandled(handled);
    }
}
