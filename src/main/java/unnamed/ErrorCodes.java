/*
 * Maps the location error codes 1 to 6 to the name sent over the channel and to its user message.
 * Both arrays are indexed by code - 1, so their order must match the numbering and each other.
 */
package unnamed;

/**
 * The location error codes 1-6: toCode gives the code sent over the channel, toDescription its
 * message.
 */
public final class ErrorCodes {
    private static final String[] CODES = {"ACTIVITY_MISSING", "ERROR_WHILE_ACQUIRING_POSITION",
            "LOCATION_SERVICES_DISABLED", "PERMISSION_DEFINITIONS_NOT_FOUND", "PERMISSION_DENIED",
            "PERMISSION_REQUEST_IN_PROGRESS"};
    private static final String[] MESSAGES = {"No activity is attached to the plugin.",
            "An error occurred while acquiring the position.",
            "The location services of the device are disabled.",
            "No location permissions are declared in the manifest.",
            "The user denied the location permission.",
            "A location permission request is already running."};

    /**
     * Code 1 reads MESSAGES[0]. A code outside 1..6, such as 0 or 7, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String toDescription(int code) {
        return MESSAGES[code - 1];
    }

    /**
     * Uses the same code - 1 index as toDescription; toCode(5) reads CODES[4],
     * "PERMISSION_DENIED".
     */
    public static String toCode(int code) {
        return CODES[code - 1];
    }
}
