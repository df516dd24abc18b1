/*
 * Holds one earlier flight leg (airports, gates, terminals, scheduled, estimated and actual times,
 * flight number, status and operating carrier), built from a JSON object by parse and passed
 * between Android components as a Parcelable. parse sends each of the six time fields through
 * FormatUtils.parseDateTime and keeps that result's string form. A time left null, empty or
 * unreadable stays null, while the other string fields are copied as given. writeToParcel and the
 * Parcel constructor must handle the fields in one identical order, with the status sent as its
 * text name. Only the constructors assign fields, and callers get getters alone.
 */
package com.aa.android.webservices.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.StringUtil;
import com.aa.android.util.FormatUtils;
import com.aa.android.util.ParsedDateTime;

import org.json.JSONException;
import org.json.JSONObject;

public class PriorLegFlightInfo implements Parcelable {

    private String arrivalActualTimeAsString;
    private String arrivalAirportCode;
    private String arrivalEstimatedTimeAsString;
    private String arrivalGate;
    private String arrivalScheduledTimeAsString;
    private String arrivalTerminal;
    private String departureActualTimeAsString;
    private String departureAirportCode;
    private String departureEstimatedTimeAsString;
    private String departureGate;
    private String departureScheduledTimeAsString;
    private String departureTerminal;
    private String flightNumber;
    /**
     * The ON_TIME initializer is always overwritten, since both constructors assign flightStatus,
     * and the Parcel path can even set it to null.
     */
    private FlightStatus flightStatus = FlightStatus.ON_TIME;
    private String operatingCarrierCode;

    /**
     * Only parse calls this. Its parameters follow the field order, and with so many Strings in a
     * row, swapping two arguments of the same type would still compile without warning.
     */
    private PriorLegFlightInfo(String arrivalActualTimeAsString, String arrivalAirportCode, String arrivalEstimatedTimeAsString, String arrivalGate,
            String arrivalScheduledTimeAsString, String arrivalTerminal, String departureActualTimeAsString, String departureAirportCode,
            String departureEstimatedTimeAsString, String departureGate, String departureScheduledTimeAsString, String departureTerminal,
            String flightNumber, FlightStatus flightStatus, String operatingCarrierCode) {

        this.arrivalActualTimeAsString = arrivalActualTimeAsString;
        this.arrivalAirportCode = arrivalAirportCode;
        this.arrivalEstimatedTimeAsString = arrivalEstimatedTimeAsString;
        this.arrivalGate = arrivalGate;
        this.arrivalScheduledTimeAsString = arrivalScheduledTimeAsString;
        this.arrivalTerminal = arrivalTerminal;
        this.departureActualTimeAsString = departureActualTimeAsString;
        this.departureAirportCode = departureAirportCode;
        this.departureEstimatedTimeAsString = departureEstimatedTimeAsString;
        this.departureGate = departureGate;
        this.departureScheduledTimeAsString = departureScheduledTimeAsString;
        this.departureTerminal = departureTerminal;
        this.flightNumber = flightNumber;
        this.flightStatus = flightStatus;
        this.operatingCarrierCode = operatingCarrierCode;
    }

    /**
     * Builds an instance from one prior-leg JSON object. The six time keys may be absent or null,
     * but every other key is read with getString, so a missing one throws JSONException and no
     * object is returned.
     */
    public static PriorLegFlightInfo parse(JSONObject rootJSON) throws JSONException {

        String arrivalActualTimeAsString = null;
        // isNull is true both for an absent key and for an explicit JSON null, so either leaves
        // the time null. For example, {"arrivalActualTime": null} and {"arrivalActualTime": ""}
        // both give a null arrivalActualTimeAsString. When FormatUtils.parseDateTime returns null
        // the field also stays null rather than failing the whole parse.
        if (!rootJSON.isNull("arrivalActualTime")) {
            String arrivalActualTimeStringFromDate = rootJSON.getString("arrivalActualTime");
            if (!StringUtil.isNullOrEmpty(arrivalActualTimeStringFromDate)) {
                ParsedDateTime xDate = FormatUtils.parseDateTime(arrivalActualTimeStringFromDate);
                if (xDate != null) {
                    // The stored value is the ParsedDateTime's own string form rather than the raw
                    // server text, so callers see whatever format asString produces.
                    arrivalActualTimeAsString = xDate.asString();
                }
            }
        }

        // A required key: getString throws JSONException when it is absent, and the same holds for
        // each plain getString read below.
        String arrivalAirportCode = rootJSON.getString("arrivalAirportCode");

        // Uses the same null, empty and unparsed handling as the actual arrival time. All six time
        // blocks repeat this pattern, so a change to one usually belongs in all six.
        String arrivalEstimatedTimeAsString = null;
        if (!rootJSON.isNull("arrivalEstimatedTime")) {
            String arrivalEstimatedTimeStringFromDate = rootJSON.getString("arrivalEstimatedTime");
            if (!StringUtil.isNullOrEmpty(arrivalEstimatedTimeStringFromDate)) {
                ParsedDateTime xDate = FormatUtils.parseDateTime(arrivalEstimatedTimeStringFromDate);
                if (xDate != null) {
                    arrivalEstimatedTimeAsString = xDate.asString();
                }
            }
        }

        String arrivalGate = rootJSON.getString("arrivalGate");

        String arrivalScheduledTimeAsString = null;
        if (!rootJSON.isNull("arrivalScheduledTime")) {
            String arrivalScheduledTimeStringFromDate = rootJSON.getString("arrivalScheduledTime");
            if (!StringUtil.isNullOrEmpty(arrivalScheduledTimeStringFromDate)) {
                ParsedDateTime xDate = FormatUtils.parseDateTime(arrivalScheduledTimeStringFromDate);
                if (xDate != null) {
                    arrivalScheduledTimeAsString = xDate.asString();
                }
            }
        }

        String arrivalTerminal = rootJSON.getString("arrivalTerminal");

        String departureActualTimeAsString = null;
        if (!rootJSON.isNull("departureActualTime")) {
            String departureActualTimeStringFromDate = rootJSON.getString("departureActualTime");
            if (!StringUtil.isNullOrEmpty(departureActualTimeStringFromDate)) {
                ParsedDateTime xDate = FormatUtils.parseDateTime(departureActualTimeStringFromDate);
                if (xDate != null) {
                    departureActualTimeAsString = xDate.asString();
                }
            }
        }

        String departureAirportCode = rootJSON.getString("departureAirportCode");

        String departureEstimatedTimeAsString = null;
        if (!rootJSON.isNull("departureEstimatedTime")) {
            String departureEstimatedTimeStringFromDate = rootJSON.getString("departureEstimatedTime");
            if (!StringUtil.isNullOrEmpty(departureEstimatedTimeStringFromDate)) {
                ParsedDateTime xDate = FormatUtils.parseDateTime(departureEstimatedTimeStringFromDate);
                if (xDate != null) {
                    departureEstimatedTimeAsString = xDate.asString();
                }
            }
        }

        String departureGate = rootJSON.getString("departureGate");

        String departureScheduledTimeAsString = null;
        if (!rootJSON.isNull("departureScheduledTime")) {
            String departureScheduledTimeStringFromDate = rootJSON.getString("departureScheduledTime");
            if (!StringUtil.isNullOrEmpty(departureScheduledTimeStringFromDate)) {
                ParsedDateTime xDate = FormatUtils.parseDateTime(departureScheduledTimeStringFromDate);
                if (xDate != null) {
                    departureScheduledTimeAsString = xDate.asString();
                }
            }
        }

        String departureTerminal = rootJSON.getString("departureTerminal");

        String flightNumber = rootJSON.getString("flightNumber");

        // The raw status text is mapped by SegmentData.stringToFlightStatus, and its result is
        // stored as is.
        FlightStatus flightStatus = SegmentData.stringToFlightStatus(rootJSON.getString("flightStatus"));

        String operatingCarrierCode = rootJSON.getString("operatingCarrierCode");

        return new PriorLegFlightInfo(arrivalActualTimeAsString, arrivalAirportCode, arrivalEstimatedTimeAsString, arrivalGate, arrivalScheduledTimeAsString,
                arrivalTerminal, departureActualTimeAsString, departureAirportCode, departureEstimatedTimeAsString, departureGate,
                departureScheduledTimeAsString, departureTerminal, flightNumber, flightStatus, operatingCarrierCode);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only would shift every later value into the wrong field.
     */
    PriorLegFlightInfo(Parcel in) {

        arrivalActualTimeAsString = in.readString();
        arrivalAirportCode = in.readString();
        arrivalEstimatedTimeAsString = in.readString();
        arrivalGate = in.readString();
        arrivalScheduledTimeAsString = in.readString();
        arrivalTerminal = in.readString();
        departureActualTimeAsString = in.readString();
        departureAirportCode = in.readString();
        departureEstimatedTimeAsString = in.readString();
        departureGate = in.readString();
        departureScheduledTimeAsString = in.readString();
        departureTerminal = in.readString();
        flightNumber = in.readString();
        String strFlightStatus = in.readString();
        // A null string stands for a null status. Otherwise FlightStatus.valueOf must receive a
        // constant name, so this relies on the toString text written by writeToParcel being that
        // name.
        flightStatus = strFlightStatus == null ? null : FlightStatus.valueOf(strFlightStatus);
        operatingCarrierCode = in.readString();
    }

    /**
     * Required by the Parcelable contract. Android uses it to rebuild single instances and arrays
     * of them from a Parcel.
     */
    public static final Creator<PriorLegFlightInfo> CREATOR = new Creator<PriorLegFlightInfo>() {

        public PriorLegFlightInfo createFromParcel(Parcel in) {
            return new PriorLegFlightInfo(in);
        }

        public PriorLegFlightInfo[] newArray(int size) {
            return new PriorLegFlightInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(arrivalActualTimeAsString);
        dest.writeString(arrivalAirportCode);
        dest.writeString(arrivalEstimatedTimeAsString);
        dest.writeString(arrivalGate);
        dest.writeString(arrivalScheduledTimeAsString);
        dest.writeString(arrivalTerminal);
        dest.writeString(departureActualTimeAsString);
        dest.writeString(departureAirportCode);
        dest.writeString(departureEstimatedTimeAsString);
        dest.writeString(departureGate);
        dest.writeString(departureScheduledTimeAsString);
        dest.writeString(departureTerminal);
        dest.writeString(flightNumber);
        // The status travels as its text name, and null is written for a missing status so the
        // reader can restore null.
        dest.writeString(flightStatus == null ? null : flightStatus.toString());
        dest.writeString(operatingCarrierCode);
    }

    public String getArrivalActualTimeAsString() {
        return arrivalActualTimeAsString;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalEstimatedTimeAsString() {
        return arrivalEstimatedTimeAsString;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public String getArrivalScheduledTimeAsString() {
        return arrivalScheduledTimeAsString;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getDepartureActualTimeAsString() {
        return departureActualTimeAsString;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureEstimatedTimeAsString() {
        return departureEstimatedTimeAsString;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public String getDepartureScheduledTimeAsString() {
        return departureScheduledTimeAsString;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public FlightStatus getFlightStatus() {
        return flightStatus;
    }

    public String getOperatingCarrierCode() {
        return operatingCarrierCode;
    }
}
