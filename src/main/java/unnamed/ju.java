package unnamed;

import android.location.LocationManager;

/**
 * A location client: once the location settings check passes, h asks the location manager for
 * updates from the provider it is given (its own, f), each handed to listener.
 */
public final class ju {
    public final LocationManager manager;
    public final String f;
    public final bb0 listener;

    public ju(LocationManager manager, String f, bb0 listener) {
        this.manager = manager;
        this.f = f;
        this.listener = listener;
    }

    public void h(String provider) {
        manager.requestLocationUpdates(provider, 0L, 0f, listener::a);
    }
}
