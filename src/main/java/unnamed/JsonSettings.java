/*
 * Holds the four options a JsonBodyWriter is built with; they are fixed once the object is
 * constructed.
 */
package unnamed;

/**
 * JSON settings: the indent ("" for compact), lenient (non-finite numbers allowed), whether null
 * values are left out, and the android.util.Base64 flags for byte payloads.
 */
public final class JsonSettings {
    public final String indent;
    public final boolean lenient;
    public final boolean ignoreNullValues;
    public final int base64Flags;

    public JsonSettings(String indent, boolean lenient, boolean ignoreNullValues, int base64Flags) {
        this.indent = indent;
        this.lenient = lenient;
        this.ignoreNullValues = ignoreNullValues;
        this.base64Flags = base64Flags;
    }
}
