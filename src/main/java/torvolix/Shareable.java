package torvolix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An object that can be written to a {@link SharedParcel} and rebuilt from it on the other device.
 * Each class declares a public static final {@link Creator} named CREATOR, and writes its fields
 * in one fixed order per version.
 */
public abstract class Shareable implements Parcelable {

    public abstract void writeToSharedParcel(SharedParcel dest, int flags);

    /**
     * Version of the layout writeToSharedParcel uses; passed back to the creator when reading.
     */
    public abstract int getVersion();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the object as its shared bytes (class, version and fields), so that an Intent or a
     * Bundle can carry it; {@link Creator#createFromParcel} reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SharedParcel parcel = new SharedParcel();
        parcel.writeShareable(this, flags);
        dest.writeByteArray(parcel.toByteArray());
    }

    /**
     * Rebuilds instances of one Shareable class from a parcel.
     */
    public abstract static class Creator<T extends Shareable> implements Parcelable.Creator<T> {
        public abstract T createFromSharedParcel(SharedParcel parcel, int version);

        @Override
        @SuppressWarnings("unchecked")
        public T createFromParcel(Parcel source) {
            return (T) new SharedParcel(source.createByteArray()).readShareable(getClass().getClassLoader());
        }

        @Override
        public abstract T[] newArray(int size);

        public int getVersion() {
            return 1;
        }
    }
}
