/*
 * Holds one flight leg: flight number, carrier, origin details and destination details. parse
 * reads these from a JSON object with nested originInfo and destinationInfo. It turns the two time
 * strings into Dates through AAWebServiceClient.parseDateTime and maps JSON null gate, seat and
 * baggage claim values to empty strings. For Parcel transport, each Date travels as epoch
 * milliseconds with -1 standing for null, and the write and read orders must stay the same.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.webservices.AAWebServiceClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;

public class Segment implements Parcelable {
    private String mFlightNumber;
    private String mOperatingCarrierName;
    /**
     * The raw departure date string from the response, kept beside the parsed
     * mFromDepartureDateTime.
     */
    private String mFromDepartureDate;
    private Date mFromDepartureDateTime;
    private String mFromAirportCode;
    private String mFromGate;
    private String mFromSeat;
    private Date mToArrivalDateTime;
    private String mToAirportCode;
    private String mToGate;
    private String mToBaggageClaimArea;

    public String getFlightNumber() {
        return mFlightNumber;
    }

    public String getOperatingCarrierName() {
        return mOperatingCarrierName;
    }

    public String getFromDepartureDate() {
        return mFromDepartureDate;
    }

    public Date getFromDepartureDateTime() {
        return mFromDepartureDateTime;
    }

    public String getFromAirportcode() {
        return mFromAirportCode;
    }

    public String getFromGate() {
        return mFromGate;
    }

    public String getFromSeat() {
        return mFromSeat;
    }

    public Date getToArrivalDateTime() {
        return mToArrivalDateTime;
    }

    public String getToAirportCode() {
        return mToAirportCode;
    }

    public String getToBaggageClaimArea() {
        return mToBaggageClaimArea;
    }

    public String getToGate() {
        return mToGate;
    }

    public Segment() {

    }

    /**
     * The parameter named mOperatingCarrierName hides the field of the same name, which is why the
     * assignment below needs this.
     */
    public Segment(String flightNumber, String mOperatingCarrierName, String fromDepartureDate, Date fromDepartureDateTime,
            String fromAirportCode, String fromGate, String fromSeat, Date toArrivalTime, String toAirportCode,
            String toGate, String toBaggageClaimArea) {
        this.mFlightNumber = flightNumber;
        this.mOperatingCarrierName = mOperatingCarrierName;
        this.mFromDepartureDate = fromDepartureDate;
        this.mFromDepartureDateTime = fromDepartureDateTime;
        this.mFromAirportCode = fromAirportCode;
        this.mFromGate = fromGate;
        this.mFromSeat = fromSeat;
        this.mToArrivalDateTime = toArrivalTime;
        this.mToAirportCode = toAirportCode;
        this.mToGate = toGate;
        this.mToBaggageClaimArea = toBaggageClaimArea;
    }

    public static final Parcelable.Creator<Segment> CREATOR = new Parcelable.Creator<Segment>() {
        public Segment createFromParcel(Parcel in) {
            return new Segment(in);
        }

        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    public Segment(Parcel in) {
        mFlightNumber = in.readString();
        mOperatingCarrierName = in.readString();
        mFromDepartureDate = in.readString();
        long fromDepartureTimeLong = in.readLong();
        // Any negative value becomes null, so a time before 1970 would also come back null; -1 is
        // what writeToParcel writes for a null Date.
        mFromDepartureDateTime = fromDepartureTimeLong < 0 ? null : new Date(fromDepartureTimeLong);
        mFromAirportCode = in.readString();
        mFromGate = in.readString();
        mFromSeat = in.readString();
        long toArrivalTimeLong = in.readLong();
        mToArrivalDateTime = toArrivalTimeLong < 0 ? null : new Date(toArrivalTimeLong);
        mToAirportCode = in.readString();
        mToGate = in.readString();
        mToBaggageClaimArea = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFlightNumber);
        dest.writeString(mOperatingCarrierName);
        dest.writeString(mFromDepartureDate);
        // A null Date becomes -1, and a stored Date round-trips as its millisecond value.
        dest.writeLong(mFromDepartureDateTime == null ? -1 : mFromDepartureDateTime.getTime());
        dest.writeString(mFromAirportCode);
        dest.writeString(mFromGate);
        dest.writeString(mFromSeat);
        dest.writeLong(mToArrivalDateTime != null ? mToArrivalDateTime.getTime() : -1);
        dest.writeString(mToAirportCode);
        dest.writeString(mToGate);
        dest.writeString(mToBaggageClaimArea);
    }

    public static Segment parse(String json) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();

        // flightNumber, operatingCarrierName, departureDate, both nested objects, the two times
        // and both airport codes are required: a missing key leaves get returning null and the
        // call throws.
        String flightNumber = jsonObject.get("flightNumber").getAsString();
        String mOperatingCarrierName = jsonObject.get("operatingCarrierName").getAsString();
        String fromDepartureDate = jsonObject.get("departureDate").getAsString();
        JsonObject originInfoObject = jsonObject.getAsJsonObject("originInfo");
        // The string must be present and not JSON null, or getAsString throws before parseDateTime
        // is reached.
        Date fromDepartureDateTime = AAWebServiceClient.parseDateTime(originInfoObject.get("departureTime").getAsString());
        String fromAirportCode = originInfoObject.get("airportCode").getAsString();
        // Only these four optional fields tolerate JSON null, which becomes an empty string. The
        // key itself must still exist, since isJsonNull is called on whatever get returns.
        String fromGate = originInfoObject.get("gate").isJsonNull() ? "" : originInfoObject.get("gate").getAsString();
        String fromSeat = originInfoObject.get("seat").isJsonNull() ? "" : originInfoObject.get("seat").getAsString();
        JsonObject destinationInfoObject = jsonObject.getAsJsonObject("destinationInfo");
        Date toArrivalTime = AAWebServiceClient.parseDateTime(destinationInfoObject.get("arrivalTime").getAsString());
        String toAirportCode = destinationInfoObject.get("airportCode").getAsString();
        String toGate = destinationInfoObject.get("gate").isJsonNull() ? "" : destinationInfoObject.get("gate").getAsString();
        String toBaggageClaimArea =
                destinationInfoObject.get("baggageClaimArea").isJsonNull() ? "" : destinationInfoObject.get("baggageClaimArea").getAsString();

        return new Segment(flightNumber, mOperatingCarrierName, fromDepartureDate, fromDepartureDateTime, fromAirportCode,
                fromGate, fromSeat, toArrivalTime, toAirportCode, toGate, toBaggageClaimArea);
    }
}
