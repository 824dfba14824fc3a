// Stand-in for MapLibre's map view: the renderer is not rebuilt, only the view is reached.
package org.maplibre.android.maps;

import android.content.Context;
import android.view.View;

public class i extends View {
    public i(Context context) {
        super(context);
    }
}
