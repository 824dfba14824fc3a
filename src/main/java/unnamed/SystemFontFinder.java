/*
 * Only the first entry of fonts is read, and style is applied on top of the face loaded from the
 * copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Builds a typeface from fetched fonts: the first font's file is copied out of its provider into
 * a temporary file, which the typeface is read from.
 */
public final class SystemFontFinder {

    public Typeface createFromFontInfo(Context context, FontFetchResult[] fonts, int style) throws IOException {
        // Created before the try, so if this fails there is nothing to delete.
        File file = File.createTempFile("font", null, context.getCacheDir());
        // An empty fonts array throws ArrayIndexOutOfBoundsException before any copying.
        try (InputStream in = context.getContentResolver().openInputStream(fonts[0].location)) {
            // REPLACE_EXISTING is needed because createTempFile has already made an empty file at
            // this path; without it Files.copy throws FileAlreadyExistsException.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Typeface.create(Typeface.createFromFile(file), style);
        } finally {
            // Runs whether the open, copy or load succeeded or failed, so the cache directory
            // keeps no copy.
            file.delete();
        }
    }
}
