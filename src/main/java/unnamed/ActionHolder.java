/*
 * Abstract reply to a channel call. A producer fills value, or errorCode and errorMessage, and
 * perform() replays them on the current thread.
 */
package unnamed;

/**
 * The reply to one channel call. perform() delivers an answer prepared on another thread, on the
 * thread it is posted to.
 */
public abstract class ActionHolder {
    public Object value;
    public String errorCode;
    public String errorMessage;

    public abstract void success(Object result);

    public abstract void error(String code, String message, Object details);

    public abstract void notImplemented();

    public final void perform() {
        // errorCode alone decides the path; value is ignored on error, and details is always null.
        if (errorCode != null) {
            error(errorCode, errorMessage, null);
        } else {
            success(value);
        }
    }
}
