/*
 * Makes invoke callable from any thread by posting result.success onto the activity's UI thread; a
 * null token is passed through as-is.
 */
package unnamed;

import android.app.Activity;

/**
 * Answers the push token to a channel call's reply on the activity's main thread. kind 1 is the
 * `notify token` answer, the one kind the app makes.
 */
public final class TokenReply implements TokenCallback {
    public final int kind;
    public final Activity activity;
    public final ActionHolder result;

    public TokenReply(int kind, Activity activity, ActionHolder result) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void invoke(Object token) {
        // The lambda captures token, so the value sent is exactly the one given, even when the
        // post runs later.
        activity.runOnUiThread(() -> result.success(token));
    }
}
