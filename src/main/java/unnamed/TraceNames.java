/*
 * Example: a 200-character name becomes its first 127 characters; a shorter name is returned
 * unchanged.
 */
package unnamed;

/**
 * Trace section names, cut to the 127 characters a section name may have.
 */
public final class TraceNames {

    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
