package unnamed;

import java.util.AbstractList;

/**
 * A list that cannot be changed (AbstractList's mutators throw).
 */
public abstract class AbstractReadOnlyList extends AbstractList {
    /** True when the list shows only part of the storage behind it. */
    public abstract boolean isPartial();
}
