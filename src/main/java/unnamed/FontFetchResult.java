/*
 * Holds the result code and the Uri of a font provider lookup.
 */
package unnamed;

import android.net.Uri;

/**
 * A font provider's answer: 0 when the font was found, otherwise the reason it was not; and
 * where the font file is.
 */
public final class FontFetchResult {
    public final int resultCode;
    public final Uri location;

    public FontFetchResult(int resultCode, Uri location) {
        this.resultCode = resultCode;
        this.location = location;
    }
}
