/*
 * Carries a live TV metadata request across Binder as a Parcelable. writeToParcel writes a station
 * id and an image URL, and the Parcel constructor that CREATOR calls reads them back in the same
 * order. The receiving side only reads them through the getters.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for live TV metadata; a negative station id means "not set".
 */
public class ExtvMetadataRequestParcelable implements Parcelable {

    public static final Creator<ExtvMetadataRequestParcelable> CREATOR = new Creator<ExtvMetadataRequestParcelable>() {
        @Override
        public ExtvMetadataRequestParcelable createFromParcel(Parcel in) {
            return new ExtvMetadataRequestParcelable(in);
        }

        @Override
        public ExtvMetadataRequestParcelable[] newArray(int size) {
            return new ExtvMetadataRequestParcelable[size];
        }
    };

    /**
     * Stays -1 when the default constructor is used, so an unset id crosses the parcel as -1.
     */
    private int stationId = -1;
    private String imageUrl;

    public ExtvMetadataRequestParcelable() {
    }

    protected ExtvMetadataRequestParcelable(Parcel in) {
        stationId = in.readInt();
        imageUrl = in.readString();
    }

    public int getStationId() {
        return stationId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stationId);
        dest.writeString(imageUrl);
    }
}
