// Stand-in for MapLibre's camera animation holder: holds the map's gesture handler (f).
package org.maplibre.android.maps;

import unnamed.MapGestureHandler;

public final class b {
    public final MapGestureHandler f;

    public b(MapGestureHandler f) {
        this.f = f;
    }
}
