/*
 * Carries the finish page's booking summary from its JSON message into the app and between Android
 * components. fromJson maps the message keys to immutable fields, turning absent or JSON-null
 * strings into null and the status name into a ReservationStatus constant. The Parcel constructor
 * and writeToParcel move the same eleven fields in the same order, so the two must always change
 * together. hasReturnInformation tells a one-way summary from one that has a return leg.
 */
package com.aa.android.webview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.model.ReservationStatus;

import org.json.JSONObject;

/**
 * What the booking web flow's finish page reports about the trip just booked or held: record
 * locator, traveler name, total cost, status, the outbound/return summary and add-ons.
 */
public class FinishPageReservationInfo implements Parcelable {

    private final String recordLocator;
    private final String firstName;
    private final String lastName;
    private final String cost;
    private final ReservationStatus reservationStatus;
    private final boolean tripInsurancePurchased;
    private final boolean basicEconomy;
    private final String departureAirports;
    private final String departureDate;
    private final String returnAirports;
    private final String returnDate;

    public FinishPageReservationInfo(String recordLocator, String firstName, String lastName, String cost,
                                     ReservationStatus reservationStatus, boolean tripInsurancePurchased,
                                     boolean basicEconomy, String departureAirports, String departureDate,
                                     String returnAirports, String returnDate) {
        this.recordLocator = recordLocator;
        this.firstName = firstName;
        this.lastName = lastName;
        this.cost = cost;
        this.reservationStatus = reservationStatus;
        this.tripInsurancePurchased = tripInsurancePurchased;
        this.basicEconomy = basicEconomy;
        this.departureAirports = departureAirports;
        this.departureDate = departureDate;
        this.returnAirports = returnAirports;
        this.returnDate = returnDate;
    }

    /**
     * Reads the finish page message; "reservationStatus" is the status' name (e.g. "HOLD", "PAID").
     */
    public static FinishPageReservationInfo fromJson(JSONObject json) {
        // The status stays null when the key is missing or no constant's name matches. A value
        // such as "hold" matches a constant named HOLD because the comparison ignores case, and
        // the loop does not stop at the first match.
        ReservationStatus status = null;
        String statusName = optString(json, "reservationStatus");
        if (statusName != null) {
            for (ReservationStatus value : ReservationStatus.values()) {
                if (value.name().equalsIgnoreCase(statusName)) {
                    status = value;
                }
            }
        }
        // optBoolean gives false for either flag when its key is absent or not a boolean, so a
        // sparse message reads as no insurance and not Basic Economy.
        return new FinishPageReservationInfo(optString(json, "recordLocator"), optString(json, "firstName"),
                optString(json, "lastName"), optString(json, "cost"), status,
                json.optBoolean("tripInsurancePurchased"), json.optBoolean("basicEconomy"),
                optString(json, "departureAirports"), optString(json, "departureDate"),
                optString(json, "returnAirports"), optString(json, "returnDate"));
    }

    /**
     * Returns null for a missing or JSON-null key rather than an empty string or the text "null".
     */
    private static String optString(JSONObject json, String name) {
        return json.has(name) && !json.isNull(name) ? json.optString(name) : null;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch shifts every
     * later value.
     */
    protected FinishPageReservationInfo(Parcel in) {
        recordLocator = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        cost = in.readString();
        int status = in.readInt();
        // A value of -1 marks a null status. Any other value is an index into values(), which maps
        // back to the right constant only while the enum's constant order is the same when writing
        // and reading.
        reservationStatus = status < 0 ? null : ReservationStatus.values()[status];
        tripInsurancePurchased = in.readByte() != 0;
        basicEconomy = in.readByte() != 0;
        departureAirports = in.readString();
        departureDate = in.readString();
        returnAirports = in.readString();
        returnDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordLocator);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(cost);
        dest.writeInt(reservationStatus == null ? -1 : reservationStatus.ordinal());
        // Each boolean travels as one byte, 1 for true and 0 for false; the Parcel constructor
        // treats any non-zero byte as true.
        dest.writeByte((byte) (tripInsurancePurchased ? 1 : 0));
        dest.writeByte((byte) (basicEconomy ? 1 : 0));
        dest.writeString(departureAirports);
        dest.writeString(departureDate);
        dest.writeString(returnAirports);
        dest.writeString(returnDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<FinishPageReservationInfo> CREATOR = new Creator<FinishPageReservationInfo>() {
        @Override
        public FinishPageReservationInfo createFromParcel(Parcel in) {
            return new FinishPageReservationInfo(in);
        }

        @Override
        public FinishPageReservationInfo[] newArray(int size) {
            return new FinishPageReservationInfo[size];
        }
    };

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCost() {
        return cost;
    }

    public ReservationStatus getReservationStatus() {
        return reservationStatus;
    }

    public boolean isTripInsurancePurchased() {
        return tripInsurancePurchased;
    }

    public boolean isBasicEconomy() {
        return basicEconomy;
    }

    /**
     * True only for a non-empty return airports value, so both null (key missing) and an empty
     * string mean the summary has no return leg.
     */
    public boolean hasReturnInformation() {
        return returnAirports != null && !returnAirports.isEmpty();
    }

    public String getDepartureAirports() {
        return departureAirports;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getReturnAirports() {
        return returnAirports;
    }

    public String getReturnDate() {
        return returnDate;
    }
}
