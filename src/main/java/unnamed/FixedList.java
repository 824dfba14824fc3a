/*
 * One shared list from Collections.emptyList; any mutator throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty list; it cannot be changed.
 */
public final class FixedList {
    public static final List EMPTY = Collections.emptyList();
}
