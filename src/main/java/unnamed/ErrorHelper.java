/*
 * Logs the message at error level under the tag ErrorHelper, with a fresh NullPointerException as
 * the trace; nothing is thrown.
 */
package unnamed;

import android.util.Log;

/**
 * Reports a missing value.
 */
public final class ErrorHelper {
    public static void onNull(String message) {
        Log.e("ErrorHelper", message, new NullPointerException(message));
    }
}
