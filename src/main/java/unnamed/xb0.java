package unnamed;

/**
 * Holds the ordering (l) its lists are sorted by.
 */
public final class xb0 {
    public final ds l;

    public xb0(ds l) {
        this.l = l;
    }
}
