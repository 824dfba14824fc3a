/*
 * Wraps a LocationManager and forwards every position update for the given provider to listener's
 * onPositionChanged.
 */
package unnamed;

import android.location.LocationManager;

/**
 * A location client: once the location settings check passes, requestPositionUpdates asks the
 * location manager for updates from the provider it is given (the client's own provider), each
 * handed to listener.
 */
public final class LocationClient {
    public final LocationManager manager;
    public final String provider;
    public final PositionCallback listener;

    public LocationClient(LocationManager manager, String provider, PositionCallback listener) {
        this.manager = manager;
        this.provider = provider;
        this.listener = listener;
    }

    public void requestPositionUpdates(String provider) {
        // A time of 0 ms and a distance of 0 ask for every fix. The update is delivered on the
        // calling thread's Looper, and a missing location permission makes this throw
        // SecurityException.
        manager.requestLocationUpdates(provider, 0L, 0f, listener::onPositionChanged);
    }
}
