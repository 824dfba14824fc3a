package unnamed;

import java.net.URL;

/**
 * An upload's outcome: a the status code, b the redirect target (or null), c the delay in
 * milliseconds the server asks for before the next request.
 */
public final class sa {
    public final int a;
    public final URL b;
    public final long c;

    public sa(int a, URL b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
