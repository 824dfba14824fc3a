/*
 * Holds the preferences store, the key and the separator a saved string queue uses, plus its
 * in-memory ArrayDeque, which is not thread-safe on its own.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A queue of strings that TaskRunnable 16 saves under key in preferences, each entry followed by
 * separator.
 */
public final class PrefsStringState {
    public final SharedPreferences preferences;
    public final String key;
    public final ArrayDeque queue = new ArrayDeque();
    public final String separator;

    public PrefsStringState(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
