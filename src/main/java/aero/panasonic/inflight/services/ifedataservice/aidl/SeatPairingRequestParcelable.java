/*
 * Holds a seat pairing request and moves it across Binder as a Parcelable. It holds seat number,
 * device name, display message, capability list, passcode, auth token and pair mode. writeToParcel
 * and the Parcel constructor keep one order: three strings, a string list, then three strings. No
 * setters exist, so values other than null only come from a parcel.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to pair this device with a seat, or about an existing pairing.
 */
public class SeatPairingRequestParcelable implements Parcelable {

    public static final Creator<SeatPairingRequestParcelable> CREATOR = new Creator<SeatPairingRequestParcelable>() {
        @Override
        public SeatPairingRequestParcelable createFromParcel(Parcel in) {
            return new SeatPairingRequestParcelable(in);
        }

        @Override
        public SeatPairingRequestParcelable[] newArray(int size) {
            return new SeatPairingRequestParcelable[size];
        }
    };

    private String seatNumber;
    private String deviceName;
    private String messageToDisplay;
    /**
     * May be null. writeStringList and createStringArrayList keep null apart from an empty list,
     * and the reading side gets a fresh ArrayList.
     */
    private List<String> pairingCapability;
    private String passcode;
    private String authToken;
    private String pairMode;

    public SeatPairingRequestParcelable() {
    }

    /**
     * The list read sits fourth. If it moved, the strings after it would be read from the wrong
     * offsets.
     */
    protected SeatPairingRequestParcelable(Parcel in) {
        seatNumber = in.readString();
        deviceName = in.readString();
        messageToDisplay = in.readString();
        pairingCapability = in.createStringArrayList();
        passcode = in.readString();
        authToken = in.readString();
        pairMode = in.readString();
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMessageToDisplay() {
        return messageToDisplay;
    }

    public List<String> getPairingCapability() {
        return pairingCapability;
    }

    public String getPasscode() {
        return passcode;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPairMode() {
        return pairMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatNumber);
        dest.writeString(deviceName);
        dest.writeString(messageToDisplay);
        dest.writeStringList(pairingCapability);
        dest.writeString(passcode);
        dest.writeString(authToken);
        dest.writeString(pairMode);
    }
}
