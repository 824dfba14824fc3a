/*
 * Gives every subclass a describeContents of 0, so none has to override it.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Base of the safe parcelables: they write no file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
