/*
 * Carries a passcode and a parental control rating across Binder as a Parcelable. Both strings are
 * written and read in the same order and can only be read through getters once built.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request on the parental control of the seat.
 */
public class ParentalControlRequestParcelable implements Parcelable {

    public static final Creator<ParentalControlRequestParcelable> CREATOR = new Creator<ParentalControlRequestParcelable>() {
        @Override
        public ParentalControlRequestParcelable createFromParcel(Parcel in) {
            return new ParentalControlRequestParcelable(in);
        }

        @Override
        public ParentalControlRequestParcelable[] newArray(int size) {
            return new ParentalControlRequestParcelable[size];
        }
    };

    /**
     * Both fields stay null after the default constructor and have no setters, so a filled
     * instance only comes from a parcel.
     */
    private String passcode;
    private String parentalControlRating;

    public ParentalControlRequestParcelable() {
    }

    /**
     * The order must match writeToParcel: passcode first, then the rating.
     */
    protected ParentalControlRequestParcelable(Parcel in) {
        passcode = in.readString();
        parentalControlRating = in.readString();
    }

    public String getPasscode() {
        return passcode;
    }

    public String getParentalControlRating() {
        return parentalControlRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passcode);
        dest.writeString(parentalControlRating);
    }
}
