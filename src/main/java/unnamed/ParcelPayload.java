package unnamed;

/**
 * The third part of a ParcelableData; each concrete part writes its own fields.
 */
public abstract class ParcelPayload extends ParcelableBase {
}
