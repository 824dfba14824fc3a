/*
 * Interpolates linearly between two LatLng points in latitude and longitude, for use by an
 * animator.
 */
package unnamed;

import android.animation.TypeEvaluator;

import org.maplibre.android.geometry.LatLng;

public final class LatLngEvaluator implements TypeEvaluator {
    /**
     * One LatLng is reused and returned by every evaluate call, so a caller must read it before
     * the next call overwrites it.
     */
    public final LatLng pooled = new LatLng();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        LatLng start = (LatLng) startValue;
        LatLng end = (LatLng) endValue;

        double startLat = start.getLatitude();
        double deltaLat = end.getLatitude() - start.getLatitude();

        // For example, fraction 0.25 from latitude 10 to latitude 30 gives 10 + 0.25 × 20 = 15.
        pooled.setLatitude(startLat + (deltaLat * fraction));
        pooled.setLongitude(start.getLongitude() + (fraction * (end.getLongitude() - start.getLongitude())));

        return pooled;
    }
}
