/*
 * Holds a disruption record for one flight segment: flight and carrier, origin and destination
 * airports with their scheduled times, the disruption status, an expiration string, a
 * reaccommodation status and the affected slice index. parse builds an instance from a JSON
 * payload. The Parcel constructor and writeToParcel carry it between Android components, so both
 * must read and write the fields in the same order. reaccomStatus is never taken from JSON; it
 * starts as UNKNOWN and changes only through setReaccomStatus.
 */
package com.aa.android.model.reaccom;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.model.reservation.FlightStatus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class IROPIndicator implements Parcelable {

    private String flightNumber;
    private String carrierCode;
    private String originCode;
    private String destinationCode;
    private String originalDeparture;
    private String originalArrival;
    private FlightStatus flightStatus;
    private String expiration;
    /**
     * Defaults to UNKNOWN so that an instance from the no-arg constructor can still be written to
     * a Parcel, which calls getValue() on this field.
     */
    private ReaccomStatus reaccomStatus = ReaccomStatus.UNKNOWN;
    private int impactedSliceIndex;

    public IROPIndicator() {}

    public IROPIndicator(Parcel in) {
        flightNumber = in.readString();
        carrierCode = in.readString();
        originCode = in.readString();
        destinationCode = in.readString();
        originalDeparture = in.readString();
        originalArrival = in.readString();
        // Null here means writeToParcel wrote a null flightStatus. Otherwise the stored string is
        // turned back into a FlightStatus with valueOf.
        String status = in.readString();
        flightStatus = status == null ? null : FlightStatus.valueOf(status);
        expiration = in.readString();
        // The int was produced by getValue() in writeToParcel and is mapped back through the
        // companion. These two readInt calls must stay in the same order as the writes.
        reaccomStatus = ReaccomStatus.Companion.fromInteger(in.readInt());
        impactedSliceIndex = in.readInt();
    }

    public static final Creator<IROPIndicator> CREATOR = new Creator<IROPIndicator>() {
        @Override
        public IROPIndicator createFromParcel(Parcel in) {
            return new IROPIndicator(in);
        }

        @Override
        public IROPIndicator[] newArray(int size) {
            return new IROPIndicator[size];
        }
    };

    public IROPIndicator(String flightNumber, String carrierCode, String originCode, String destinationCode,
                         String originalDeparture, String originalArrival,
                         FlightStatus flightStatus, String expiration, int impactedSliceIndex) {
        this.flightNumber = flightNumber;
        this.carrierCode = carrierCode;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.originalDeparture = originalDeparture;
        this.originalArrival = originalArrival;
        this.flightStatus = flightStatus;
        this.expiration = expiration;
        // The caller does not supply a reaccommodation status, so it is reset to UNKNOWN here.
        this.reaccomStatus = ReaccomStatus.UNKNOWN;
        this.impactedSliceIndex = impactedSliceIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flightNumber);
        dest.writeString(carrierCode);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(originalDeparture);
        dest.writeString(originalArrival);
        // Writes null as a marker when there is no status, which the Parcel constructor checks
        // before calling valueOf.
        dest.writeString(flightStatus == null ? null : flightStatus.toString());
        dest.writeString(expiration);
        dest.writeInt(reaccomStatus.getValue());
        dest.writeInt(impactedSliceIndex);
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getOriginalDeparture() {
        return originalDeparture;
    }

    public String getOriginalArrival() {
        return originalArrival;
    }

    public FlightStatus getFlightStatus() {
        return flightStatus;
    }

    public String getExpiration() {
        return expiration;
    }

    public ReaccomStatus getReaccomStatus() {
        return reaccomStatus;
    }

    public void setReaccomStatus(ReaccomStatus status) {
        reaccomStatus = status;
    }

    public int getImpactedSliceIndex() {
        return impactedSliceIndex;
    }

    /**
     * Every field is fetched with get(...).getAsString(). A missing key makes get return null, and
     * the following call then throws NullPointerException. A payload that is not a JSON object
     * fails at getAsJsonObject.
     */
    public static IROPIndicator parse(String json) {
        JsonObject iropJson = new JsonParser().parse(json).getAsJsonObject();

        String flightNumber = iropJson.get("flightNumber").getAsString();
        String carrierCode = iropJson.get("operatingCarrierCode").getAsString();

        JsonObject segment = iropJson.getAsJsonObject("segment");

        JsonObject origin = segment.getAsJsonObject("origin");
        String originCode = origin.get("airport").getAsString();
        String originalDeparture = origin.get("scheduled").getAsString();

        JsonObject destination = segment.getAsJsonObject("destination");
        String destinationCode = destination.get("airport").getAsString();
        String originalArrival = destination.get("scheduled").getAsString();

        // The disruption text goes through FlightStatus.fromString, whereas the Parcel path uses
        // valueOf on the stored name.
        FlightStatus flightStatus = FlightStatus.fromString(iropJson.get("disruption").getAsString());
        String expiration = iropJson.get("expiration").getAsString();
        // The value is read as text and then parsed, so a JSON 1 and a JSON "1" both give 1.
        // Non-numeric text throws NumberFormatException.
        int impactedSliceIndex = Integer.parseInt(iropJson.get("impactedSliceIndex").getAsString());

        return new IROPIndicator(flightNumber, carrierCode, originCode, destinationCode, originalDeparture, originalArrival, flightStatus, expiration, impactedSliceIndex);
    }
}
