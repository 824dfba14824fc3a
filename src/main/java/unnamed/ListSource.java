/*
 * Ties a ListHolder to a display mode. Size and fullness are read from the box each time they are
 * asked for, so they follow changes to it.
 */
package unnamed;

/**
 * What a WrappedList shows: the box in holder, as slot views (mode 0) or as the items.
 */
public final class ListSource {
    public final ListHolder holder;
    public final int mode;

    public ListSource(ListHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    /** True when the box's array has slots past size. */
    public final boolean isPartial() {
        // Every call goes through holder, so a replaced items array is seen too. Size 3 over 5
        // slots returns true.
        ArrayBox box = this.holder.box;
        return box.size < box.items.length;
    }

    public final int size() {
        return this.holder.box.size;
    }
}
