/*
 * Carries a routes lookup filter across Binder as a Parcelable: language, flight number, and
 * departure and arrival IATA codes. writeToParcel sends the four strings and the Parcel
 * constructor reads them back in the same order. Any of them may be null, and Parcel strings keep
 * null as null.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filter of a routes request.
 */
public class RoutesFilterParcelable implements Parcelable {

    public static final Creator<RoutesFilterParcelable> CREATOR = new Creator<RoutesFilterParcelable>() {
        @Override
        public RoutesFilterParcelable createFromParcel(Parcel in) {
            return new RoutesFilterParcelable(in);
        }

        @Override
        public RoutesFilterParcelable[] newArray(int size) {
            return new RoutesFilterParcelable[size];
        }
    };

    private String language;
    private String flightNumber;
    private String departureIata;
    private String arrivalIata;

    public RoutesFilterParcelable() {
    }

    /**
     * All four fields have the same type, so order errors fail silently. Reading departure and
     * arrival in swapped order would still succeed but reverse the route.
     */
    protected RoutesFilterParcelable(Parcel in) {
        language = in.readString();
        flightNumber = in.readString();
        departureIata = in.readString();
        arrivalIata = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDepartureIata() {
        return departureIata;
    }

    public String getArrivalIata() {
        return arrivalIata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(flightNumber);
        dest.writeString(departureIata);
        dest.writeString(arrivalIata);
    }
}
