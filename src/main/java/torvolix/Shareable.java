package torvolix;

/**
 * An object that can be written to a {@link SharedParcel} and rebuilt from it on the other device.
 * Each class declares a public static final {@link Creator} named CREATOR, and writes its fields
 * in one fixed order per version.
 */
public abstract class Shareable {

    public abstract void writeToSharedParcel(SharedParcel dest, int flags);

    /**
     * Version of the layout writeToSharedParcel uses; passed back to the creator when reading.
     */
    public abstract int getVersion();

    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances of one Shareable class from a parcel.
     */
    public abstract static class Creator<T extends Shareable> {
        public abstract T createFromSharedParcel(SharedParcel parcel, int version);

        public abstract T[] newArray(int size);

        public int getVersion() {
            return 1;
        }
    }
}
