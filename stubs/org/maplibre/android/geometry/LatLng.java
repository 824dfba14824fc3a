// Stand-in for MapLibre's LatLng: a latitude and a longitude, read and set.
package org.maplibre.android.geometry;

public final class LatLng {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        // Unchecked here; MapLibre throws for NaN or a latitude beyond ±90.
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
