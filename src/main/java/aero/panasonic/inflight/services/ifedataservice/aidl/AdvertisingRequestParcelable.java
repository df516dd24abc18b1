/*
 * Carries an advertisement request's path, width, height and language code across a Parcel:
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for an advertisement of a zone; width and height 0 mean "any size".
 */
public class AdvertisingRequestParcelable implements Parcelable {

    public static final Creator<AdvertisingRequestParcelable> CREATOR = new Creator<AdvertisingRequestParcelable>() {
        @Override
        public AdvertisingRequestParcelable createFromParcel(Parcel in) {
            return new AdvertisingRequestParcelable(in);
        }

        @Override
        public AdvertisingRequestParcelable[] newArray(int size) {
            return new AdvertisingRequestParcelable[size];
        }
    };

    private String path;
    private int width;
    private int height;
    private String languageCode;

    /**
     * No setters exist, so an instance made here keeps null strings and a 0 by 0 size.
     */
    public AdvertisingRequestParcelable() {
    }

    /**
     * Reads go string, int, int, string to match writeToParcel, and any change must be made in
     * both places.
     */
    protected AdvertisingRequestParcelable(Parcel in) {
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        languageCode = in.readString();
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public int describeContents() {
        // 0 says the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(languageCode);
    }
}
