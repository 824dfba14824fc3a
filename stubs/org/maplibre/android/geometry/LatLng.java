// Stand-in for MapLibre's LatLng: a latitude and a longitude; b/c read them, d/e set them.
package org.maplibre.android.geometry;

public final class LatLng {
    private double latitude;
    private double longitude;

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }

    public void d(double latitude) {
        this.latitude = latitude;
    }

    public void e(double longitude) {
        this.longitude = longitude;
    }
}
