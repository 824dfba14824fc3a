/*
 * Fetches the font with the given context; any failure is thrown.
 */
package unnamed;

import android.content.Context;

/**
 * Asks a font provider for the font.
 */
public interface FontFetcher {
    FontFetchResult fetchFonts(Context context) throws Exception;
}
