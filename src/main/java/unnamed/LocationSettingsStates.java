/*
 * Two flags, one for each location source.
 */
package unnamed;

/**
 * Location settings states: whether GPS location and network location are usable.
 */
public final class LocationSettingsStates {
    public final boolean gpsUsable;
    public final boolean networkLocationUsable;

    public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }
}
