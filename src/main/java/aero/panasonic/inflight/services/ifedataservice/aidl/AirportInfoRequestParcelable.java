/*
 * Carries one ICAO code across a Parcel: writeToParcel writes it, and the Parcel constructor, used
 * by CREATOR, reads it back.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for airport information by ICAO code.
 */
public class AirportInfoRequestParcelable implements Parcelable {

    public static final Creator<AirportInfoRequestParcelable> CREATOR = new Creator<AirportInfoRequestParcelable>() {
        @Override
        public AirportInfoRequestParcelable createFromParcel(Parcel in) {
            return new AirportInfoRequestParcelable(in);
        }

        @Override
        public AirportInfoRequestParcelable[] newArray(int size) {
            return new AirportInfoRequestParcelable[size];
        }
    };

    private String icaoCode;

    /**
     * With no setter, an instance from this constructor keeps a null code, which writeString and
     * readString carry through as null.
     */
    public AirportInfoRequestParcelable() {
    }

    protected AirportInfoRequestParcelable(Parcel in) {
        icaoCode = in.readString();
    }

    public String getIcaoCode() {
        return icaoCode;
    }

    @Override
    public int describeContents() {
        // 0 says the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icaoCode);
    }
}
