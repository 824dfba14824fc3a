package unnamed;

/**
 * Location settings states: g GPS location usable, h network location usable.
 */
public final class w60 {
    public final boolean g;
    public final boolean h;

    public w60(boolean g, boolean h) {
        this.g = g;
        this.h = h;
    }
}
