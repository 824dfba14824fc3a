/*
 * Read-only list view whose size and partial flag come from holder. get checks the index against
 * the box size. In mode 0 it then returns an IndexedElement for that slot. In any other mode it
 * returns the stored item itself.
 */
package unnamed;

public final class WrappedList extends AbstractReadOnlyList {
    public final ListSource holder;

    public WrappedList(ListSource holder) {
        this.holder = holder;
    }

    @Override
    public final boolean isPartial() {
        return holder.isPartial();
    }

    @Override
    public final Object get(int i) {
        switch (holder.mode) {
            case 0:
                ListHolder holder2 = holder.holder;
                ArrayBox box = holder2.box;
                MetadataParser.checkIndex(i, box.size);
                return new IndexedElement(box, i);
            default:
                ListHolder holder3 = holder.holder;
                box = holder3.box;
                MetadataParser.checkIndex(i, box.size);
                return box.items[i];
        }
    }

    @Override
    public final int size() {
        return holder.size();
    }
}
