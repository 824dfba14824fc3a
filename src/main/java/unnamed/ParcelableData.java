/*
 * A Parcelable holding a version code and two nested parcelables, written as fields 1, 2 and 3 of
 * one framed object and read back through the creator built in the static block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableData extends ParcelableBase
{
    public static final Parcelable.Creator<ParcelableData> CREATOR;
    public final int versionCode;
    public final ParcelSection secondPart;
    public final ParcelPayload thirdPart;
    
    static {
        CREATOR = new ParcelCreator(25);
    }
    
    public ParcelableData(final int versionCode, final ParcelSection secondPart, final ParcelPayload thirdPart) {
        this.versionCode = versionCode;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Fields must be written between beginObjectHeader and finishObjectHeader, which is given
        // the position returned at the start.
        final int header = AlarmScheduler.beginObjectHeader(parcel, 20293);
        AlarmScheduler.writeInt(parcel, 1, this.versionCode);
        AlarmScheduler.writeParcelable(parcel, 2, this.secondPart, flags);
        AlarmScheduler.writeParcelable(parcel, 3, this.thirdPart, flags);
        AlarmScheduler.finishObjectHeader(parcel, header);
    }
}
