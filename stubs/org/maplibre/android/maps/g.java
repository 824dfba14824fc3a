// Stand-in for MapLibre's redraw task: run on the view's thread, it asks the map view to redraw.
package org.maplibre.android.maps;

public final class g implements Runnable {
    public final i view;

    public g(i view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
