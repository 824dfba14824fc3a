// Stand-in for Firebase's FirebaseCommonRegistrar: safeValue makes a value safe for a version
// string.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    /** Replaces the spaces and slashes a version string may not hold with underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
