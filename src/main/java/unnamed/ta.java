package unnamed;

/**
 * The upload backend: a encodes request bodies, g is the read timeout in milliseconds.
 */
public final class ta {
    public final nl0 a;
    public final int g;

    public ta(nl0 a, int g) {
        this.a = a;
        this.g = g;
    }
}
