/*
 * Each helper shortens the tag, asks Log.isLoggable first, and only then builds and writes the
 * message, so a disabled level costs no string building.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

/**
 * Log helpers.
 */
public final class TypefaceCreator {
    /** The log tag for name, cut to the 23 characters Android allows. */
    public static String getTag(String name) {
        // Example: a 30-character name keeps only its first 23 characters; shorter names are
        // returned unchanged.
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    /** Logs an error with its cause. */
    public static void logError(String name, String message, Exception cause) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, cause);
        }
    }

    /** Logs a debug line, format filled with arg. */
    public static void logDebug(String name, String format, Object arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // String.format runs only when debug is enabled; extra arguments that the format does
            // not use are ignored.
            Log.d(tag, String.format(format, arg));
        }
    }

    /** Records that the work a delivered intent started is complete. */
    public static void logCompleted(Intent intent) {
        String tag = getTag("WakefulIntent");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // WakefulIntent fits within 23 characters, so getTag keeps it whole; the intent's
            // toString is concatenated only when debug logging is on.
            Log.d(tag, "Completed " + intent);
        }
    }
}
