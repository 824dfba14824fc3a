/*
 * Carries a settings check result, whose states say which location sources are usable.
 */
package unnamed;

/**
 * The answer of a location settings check: its result, which holds the states.
 */
public final class LocationSettingsResponse {
    public final Result result;

    public LocationSettingsResponse(Result result) {
        this.result = result;
    }

    /**
     * Holds the states of one settings check.
     */
    public static final class Result {
        public final LocationSettingsStates states;

        public Result(LocationSettingsStates states) {
            this.states = states;
        }
    }
}
