/*
 * Parses a safe-parcel layout by hand: a header int, the body size, then fields that each carry an
 * id and a size, keeping only the version code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the safe parcel of a ParcelableData (the build's creator 25, the only one here).
 * Its parts have no concrete type in this app, so only the version code (field 1) is read and
 * the other fields are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator<ParcelableData> {

    public ParcelCreator(int kind) {
        // kind numbers the build's merged creators; ParcelableData's is the only one here.
    }

    @Override
    public ParcelableData createFromParcel(Parcel in) {
        in.readInt();
        // The first int is skipped; the next is the body size, so end marks where this object's
        // data stops.
        int end = in.readInt() + in.dataPosition();
        int versionCode = 0;
        while (in.dataPosition() < end) {
            // Only the low 16 bits carry the field id.
            int id = in.readInt() & 0xFFFF;
            // Each field's size lets the loop jump past it, so unread fields never throw the
            // position off.
            int next = in.readInt() + in.dataPosition();
            if (id == 1) {
                versionCode = in.readInt();
            }
            in.setDataPosition(next);
        }
        // The other two parts are never decoded, so they stay null.
        return new ParcelableData(versionCode, null, null);
    }

    @Override
    public ParcelableData[] newArray(int size) {
        return new ParcelableData[size];
    }
}
