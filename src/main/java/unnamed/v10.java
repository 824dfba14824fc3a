package unnamed;

/**
 * JSON settings: a the indent ("" for compact), b lenient (non-finite numbers allowed), c leave
 * out null values, d the android.util.Base64 flags for byte payloads.
 */
public final class v10 {
    public final String a;
    public final boolean b;
    public final boolean c;
    public final int d;

    public v10(String a, boolean b, boolean c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
