/*
 * Holds one ArrayBox.
 */
package unnamed;

public final class ListHolder {
    public final ArrayBox box;

    public ListHolder(ArrayBox box) {
        this.box = box;
    }
}
