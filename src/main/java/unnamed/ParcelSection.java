package unnamed;

/**
 * The second part of a ParcelableData; each concrete part writes its own fields.
 */
public abstract class ParcelSection extends ParcelableBase {
}
