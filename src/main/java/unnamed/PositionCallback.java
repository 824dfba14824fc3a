/*
 * One method for each outcome: a Location on success, an int code on failure.
 */
package unnamed;

import android.location.Location;

/**
 * Told the outcome of a location request: the location, or an error code (2: no last known
 * location could be read).
 */
public interface PositionCallback {
    void onPositionChanged(Location location);

    void onError(int code);
}
