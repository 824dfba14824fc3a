/*
 * Sizes and fills insertion-ordered maps: mapCapacity turns an entry count into an initial
 * capacity, and mapOf uses it so the map need not grow while its pairs go in.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class MapBuilder {

    /**
     * A hash map capacity that holds n entries without growing.
     */
    public static int mapCapacity(int n) {
        if (n < 3) {
            return n + 1;
        }
        if (n < 1073741824) {
            // Divides by the default load factor 0.75 and adds one, so 6 entries give 9; 2^30 and
            // above would overflow int and get MAX_VALUE instead.
            return (int) (n / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * The entries in their order; a later entry replaces an earlier one with the same key.
     */
    public static LinkedHashMap mapOf(KeyValuePair... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (KeyValuePair pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
