package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * List helpers.
 */
public final class j00 {

    /** A sorted copy of list; list itself is left as it is. */
    public static List O(Comparator<Object> comparator, List list) {
        List sorted = new ArrayList(list);
        sorted.sort(comparator);
        return sorted;
    }
}
