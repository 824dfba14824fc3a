package unnamed;

/**
 * Binder wire constants.
 */
public final class BinderConstants {
    /** Type tag of a local binder object in a parcel (BINDER_TYPE_BINDER, "sb*" 0x85). */
    public static final int marker = 0x73622a85;
}
