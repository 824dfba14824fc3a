/*
 * Small list utilities that leave their input unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * List helpers.
 */
public final class ListHelpers {

    /** A sorted copy of list; list itself is left as it is. */
    public static List sortedWith(Comparator<Object> comparator, List list) {
        // ArrayList copies the elements in order; the elements themselves are shared, not copied.
        List sorted = new ArrayList(list);
        // ArrayList's sort is stable, so items that compare equal keep their order; a null
        // comparator uses natural order.
        sorted.sort(comparator);
        return sorted;
    }
}
