/*
 * Carries a crew user name and password across a Parcel: writeToParcel writes the name and then
 * the password, and the Parcel constructor, reached through CREATOR, reads them in that order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Credentials of a crew session; "" when not set.
 */
public class CrewSessionFilterParcelable implements Parcelable {

    public static final Creator<CrewSessionFilterParcelable> CREATOR = new Creator<CrewSessionFilterParcelable>() {
        @Override
        public CrewSessionFilterParcelable createFromParcel(Parcel in) {
            return new CrewSessionFilterParcelable(in);
        }

        @Override
        public CrewSessionFilterParcelable[] newArray(int size) {
            return new CrewSessionFilterParcelable[size];
        }
    };

    private String userName = "";
    private String password = "";

    /**
     * No setters exist, so an instance made here keeps both credentials as "" and sends them that
     * way.
     */
    public CrewSessionFilterParcelable() {
    }

    protected CrewSessionFilterParcelable(Parcel in) {
        // Both reads are strings, so swapping their order would exchange name and password without
        // any error.
        userName = in.readString();
        password = in.readString();
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password is not shown.
     */
    @Override
    public String toString() {
        return "CrewSessionFilterParcelable{userName='" + userName + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(password);
    }
}
