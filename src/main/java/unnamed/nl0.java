package unnamed;

/**
 * The JSON encoder of request bodies; h holds its settings.
 */
public final class nl0 {
    public final v10 h;

    public nl0(v10 h) {
        this.h = h;
    }
}
