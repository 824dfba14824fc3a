/*
 * Each ActionHolder callback sets answered and keeps its own arguments, so a test can read which
 * answer came and with what; error keeps code and message but drops details.
 */
package unnamed;

/**
 * Test helper: records the one answer a channel call gets.
 */
public final class Reply extends ActionHolder {
    public boolean answered;
    public Object result;
    public String code;
    public String message;
    public boolean notImplemented;

    @Override
    public void success(Object result) {
        answered = true;
        this.result = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        answered = true;
        this.code = code;
        this.message = message;
    }

    @Override
    public void notImplemented() {
        answered = true;
        notImplemented = true;
    }
}
