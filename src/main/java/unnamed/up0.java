package unnamed;

/**
 * The location error codes 1-6: d gives the code sent over the channel, c its message.
 */
public final class up0 {
    private static final String[] CODES = {"ACTIVITY_MISSING", "ERROR_WHILE_ACQUIRING_POSITION",
            "LOCATION_SERVICES_DISABLED", "PERMISSION_DEFINITIONS_NOT_FOUND", "PERMISSION_DENIED",
            "PERMISSION_REQUEST_IN_PROGRESS"};
    private static final String[] MESSAGES = {"No activity is attached to the plugin.",
            "An error occurred while acquiring the position.",
            "The location services of the device are disabled.",
            "No location permissions are declared in the manifest.",
            "The user denied the location permission.",
            "A location permission request is already running."};

    public static String c(int code) {
        return MESSAGES[code - 1];
    }

    public static String d(int code) {
        return CODES[code - 1];
    }
}
