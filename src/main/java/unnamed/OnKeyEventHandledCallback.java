/*
 * Collects one handler's answer for a shared key event. The first call lowers the shared pending
 * count and records whether the event was handled. Once the count reaches zero with no handler
 * taking it, the event goes back to its dispatcher. A second call fails instead of counting twice.
 */
package unnamed;

public final class OnKeyEventHandledCallback
{
    public boolean done;
    public Object value;
    
    public OnKeyEventHandledCallback(final OnKeyEventHandledCallback onKeyEventHandledCallback) {
        this.done = onKeyEventHandledCallback.done;
        this.value = onKeyEventHandledCallback.value;
    }

    public OnKeyEventHandledCallback() {
        super();
    }
    
    public final void onKeyEventHandled(final boolean handled) {
        if (!this.done) {
            this.done = true;
            final KeyEventState state = (KeyEventState) this.value;
            --state.pendingCount;
            state.handled |= handled;
            if (state.pendingCount == 0 && !state.handled) {
                state.dispatcher.dispatchKeyEvent(state.event);
            }
        }
        else {
            CheckUtil.fail("The onKeyEventHandledCallback should be called exactly once.");
        }
    }
}
