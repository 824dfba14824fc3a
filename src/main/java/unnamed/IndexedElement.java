/*
 * Refers to one slot of an ArrayBox by position; it holds no copy of the element.
 */
package unnamed;

/**
 * A view of slot index of box.
 */
public final class IndexedElement {
    public final ArrayBox box;
    public final int index;

    public IndexedElement(ArrayBox box, int index) {
        this.box = box;
        this.index = index;
    }
}
