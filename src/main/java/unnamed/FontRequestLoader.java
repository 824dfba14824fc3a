/*
 * Fetches the emoji font through fontFetcher and reports to callback. cleanUp ends reporting, and
 * lock orders it against readers of callback.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the emoji font from a font provider for callback; lock guards callback.
 */
public final class FontRequestLoader {
    /**
     * Any code that reads callback must hold this lock, or it may see it cleared midway.
     */
    public final Object lock = new Object();
    public final Context context;
    public final FontFetcher fontFetcher;
    public EmojiCompatInstance callback;

    public FontRequestLoader(Context context, FontFetcher fontFetcher, EmojiCompatInstance callback) {
        this.context = context;
        this.fontFetcher = fontFetcher;
        this.callback = callback;
    }

    /**
     * Runs on the caller's thread without taking lock; exceptions from the fetcher pass straight
     * through.
     */
    public FontFetchResult fetchFont() throws Exception {
        return fontFetcher.fetchFonts(context);
    }

    /** Drops the callback, so nothing more is reported. */
    public void cleanUp() {
        // Once this returns, callback stays null unless it is set again.
        synchronized (lock) {
            callback = null;
        }
    }
}
