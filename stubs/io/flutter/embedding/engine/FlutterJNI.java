// Stand-in for the Flutter engine's native bridge: there is no native font manager here, so
// prefetching loads the system's default typeface for later use.
package io.flutter.embedding.engine;

import android.graphics.Typeface;

public final class FlutterJNI {
    public Typeface defaultFont;

    public void prefetchDefaultFontManager() {
        defaultFont = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    }
}
