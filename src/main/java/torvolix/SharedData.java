package torvolix;

/**
 * A {@link Shareable} stored in the wear data layer under its own path.
 */
public abstract class SharedData extends Shareable {

    /**
     * Data layer path this object is stored under.
     */
    public abstract String getPath();

    /**
     * The object with its class and version, as stored in the data layer.
     */
    public byte[] toBytes() {
        SharedParcel parcel = new SharedParcel();
        parcel.writeShareable(this, 0);
        return parcel.toByteArray();
    }

    /**
     * Rebuilds an object from {@link #toBytes()}; null for null or empty data.
     */
    @SuppressWarnings("unchecked")
    public static <T extends SharedData> T fromBytes(byte[] data, ClassLoader classLoader) {
        if (data == null || data.length == 0) {
            return null;
        }
        return (T) new SharedParcel(data).readShareable(classLoader);
    }
}
