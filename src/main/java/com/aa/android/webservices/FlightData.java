/*
 * Holds one reservation's itinerary and carries it between Android components as a tree of
 * Parcelable objects. A FlightData owns lists of SegmentData, TravelerData and CheckInInfo, and
 * each SegmentData may point at one CheckInInfo that lists its own TravelerData. FlightData's
 * setters link segments to check-in records by flight id and airport codes, so regular segments
 * should be set before the check-in data, and standby segments after it. Linked segments share one
 * CheckInInfo object, so a status change made through one segment shows in every holder of that
 * object. Each class writes and reads its fields in one fixed order, using -1 for a missing date
 * and the enum name for a status.
 */
package com.aa.android.webservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Top-level container whose four lists are parceled as arrays after the scalar fields; a null list
 * stays null across a round trip and an empty one comes back empty.
 */
public class FlightData implements Parcelable
{
    /**
     * Parsed from text by SegmentData.stringToFlightStatus and mapped to display strings by
     * flightStatusToStringId, where ARRIVED also stands for the departed state on the departure
     * side.
     */
    public enum FlightStatus
    {
        ON_TIME,
        DELAYED,
        CANCELED,
        DIVERTED,
        ARRIVED
    }

    /**
     * Parsed from text by CheckInInfo.statusForString, where unrecognized input becomes UNKNOWN,
     * and parceled by enum name.
     */
    public enum CheckInStatus
    {
        UNKNOWN,
        ELIGIBLE,
        INELIGIBLE,
        CHECKED_IN
    }

    /**
     * One flight leg with departure, arrival, seat, status and upgrade details. Times are stored
     * as raw Dates and turned into display strings only when a get...Time or get...Date method is
     * called. Check-in questions are answered through the attached CheckInInfo, which FlightData
     * links in and which other segments may share.
     */
    public static class SegmentData implements Parcelable
    {
        private static final String TAG = "SegmentData";

        private String flight = null;
        /**
         * Stays -1 until set; matches compares it with CheckInInfo.flightId, which also defaults
         * to -1, so two unset ids count as equal.
         */
        private int flightId = -1;
        private String operatedBy = null;
        private String operatorCode = null;
        private String operatorName = null;
        private String marketingCarrierCode = null;
        private String marketingCarrierName = null;
        private String delayed = null;
        private String depart = null;
        private String departAirportCode = null;
        /**
         * The plain and WithTimezone dates are held separately; only the plain ones feed the
         * formatted getters below, and all four are parceled in the order plain, scheduled, plain
         * with timezone, scheduled with timezone.
         */
        private Date rawDepartTime = null;
        private Date rawDepartTimeWithTimezone = null;
        private Date rawDepartScheduledTime = null;
        private Date rawDepartScheduledTimeWithTimezone = null;
        private boolean actualDepartTime = false;
        private boolean noActualOrEstDepartTime = false;

        private String arrive = null;
        private String arriveAirportCode;
        private Date rawArriveTime = null;
        private Date rawArriveTimeWithTimezone = null;
        private Date rawArriveScheduledTime = null;
        private Date rawArriveScheduledTimeWithTimezone = null;
        private boolean actualArriveTime = false;
        private boolean noActualOrEstArriveTime = false;

        private Date rawBoardingTime = null;
        private String schedChangeMsg = null;
        private boolean exitRowMsg = false;
        private CheckInInfo checkInInfo = null;

        /**
         * Defaults to ON_TIME, but the parcel constructor sets null when null was written, so a
         * rebuilt segment can return null here.
         */
        private FlightStatus departStatus = FlightStatus.ON_TIME;
        private FlightStatus arriveStatus = FlightStatus.ON_TIME;

        private List<String> travelerIds = null;

        private String departTerminal = null;
        private String departGate = null;

        private String seat = null;


        private String arriveTerminal = null;
        private String arriveGate = null;
        private String baggageClaim = null;
        private String baseMiles = null;
        private String travelTime = null;

        private String classType = null;
        private String meals = null;
        private String aircraft = null;

        private boolean wifiAvailable = false;
        private boolean upgradeEligibility = false;
        private String upgradeStatus = null;
        private int hostSegmentId = 0;
        private int creditsRequired =0;



        /**
         * Required by the Parcelable contract; every segment rebuilt from a parcel goes through
         * the private Parcel constructor.
         */
        public static final Creator<SegmentData> CREATOR = new Creator<SegmentData>()
        {
            public SegmentData createFromParcel(Parcel in)
            {
                return new SegmentData(in);
            }

            public SegmentData[] newArray(int size)
            {
                return new SegmentData[size];
            }
        };

        /**
         * Matches the text exactly and case-sensitively; null, lowercase or unknown text falls
         * back to ON_TIME rather than failing. Example: "DELAYED DEPARTURE" gives DELAYED,
         * "CANCELLED" with two Ls gives CANCELED, and "Delayed" gives ON_TIME.
         */
        public static FlightStatus stringToFlightStatus(String status)
        {
            if ("ON TIME".equals(status)) {
                return FlightStatus.ON_TIME;
            } else if ("DELAYED".equals(status) ||"DELAYED ARRIVAL".equals(status) || "DELAYED DEPARTURE".equals(status)) {
                return FlightStatus.DELAYED;
            } else if ("CANCELLED".equals(status)) {
                return FlightStatus.CANCELED;
            } else if ("ARRIVED".equals(status)) {
                return FlightStatus.ARRIVED;
            } else if ("DIVERTED".equals(status)) {
                return FlightStatus.DIVERTED;
            } else {
                return FlightStatus.ON_TIME;
            }
        }

        /**
         * Returns a string resource id for display. A null status fails the switch with a
         * NullPointerException, so callers must pass a value. ARRIVED with isDepartStatus true
         * maps to the departed string, so one ARRIVED value reads correctly on both sides of the
         * trip.
         */
        public static int flightStatusToStringId(FlightStatus status, boolean isDepartStatus)
        {
            switch(status) {
                case ON_TIME:
                    return R.string.flight_status_on_time;
                case DELAYED:
                    return R.string.flight_status_delayed;
                case CANCELED:
                    return R.string.flight_status_canceled;
                case DIVERTED:
                    return R.string.flight_status_diverted;
                case ARRIVED:
                    if (isDepartStatus) {
                        return R.string.flight_status_departed;
                    } else {
                        return R.string.flight_status_arrived;
                    }
                default:
                    return R.string.flight_status_on_time;
            }
        }

        public SegmentData() {}

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving
         * a field in one method but not the other shifts every later read. Any negative long
         * becomes a null date, since -1 marks a missing one, and any nonzero int becomes true.
         */
        private SegmentData(Parcel in)
        {
            flight = in.readString();
            flightId = in.readInt();
            operatedBy = in.readString();
            operatorCode = in.readString();
            operatorName = in.readString();
            marketingCarrierCode = in.readString();
            marketingCarrierName = in.readString();
            delayed = in.readString();
            depart = in.readString();
            departAirportCode = in.readString();
            long tmp = in.readLong();
            rawDepartTime = (tmp<0) ? null : new Date(tmp);
            tmp = in.readLong();
            rawDepartScheduledTime = (tmp<0)?null:new Date(tmp);
            tmp = in.readLong();
            rawDepartTimeWithTimezone = (tmp<0)?null:new Date(tmp);
            tmp = in.readLong();
            rawDepartScheduledTimeWithTimezone = (tmp<0)?null:new Date(tmp);

            actualDepartTime = in.readInt() != 0;
            noActualOrEstDepartTime = in.readInt() != 0;

            arrive = in.readString();
            arriveAirportCode = in.readString();
            tmp = in.readLong();
            rawArriveTime = (tmp<0)?null:new Date(tmp);
            tmp = in.readLong();
            rawArriveScheduledTime = (tmp<0)?null:new Date(tmp);
            tmp = in.readLong();
            rawArriveTimeWithTimezone = (tmp<0)?null:new Date(tmp);
            tmp = in.readLong();
            rawArriveScheduledTimeWithTimezone = (tmp<0)?null:new Date(tmp);

            actualArriveTime = in.readInt() != 0;
            noActualOrEstArriveTime = in.readInt() != 0;

            tmp = in.readLong();
            rawBoardingTime = (tmp<0)?null:new Date(tmp);

            schedChangeMsg = in.readString();
            exitRowMsg = in.readInt() != 0;

            // Builds a new CheckInInfo object, so after a round trip this segment no longer shares
            // it with other segments or with FlightData.checkInData.
            checkInInfo = in.readParcelable(CheckInInfo.class.getClassLoader());

            // A written null stays null; any other string must be an exact FlightStatus name, or
            // valueOf throws IllegalArgumentException.
            String statusStr = in.readString();
            departStatus = (statusStr==null)?null:FlightStatus.valueOf(statusStr);
            statusStr = in.readString();
            arriveStatus = (statusStr==null)?null:FlightStatus.valueOf(statusStr);

            // A fresh list is created before reading, so travelerIds is non-null on a rebuilt
            // segment even if it was null when written.
            travelerIds = new ArrayList<String>();
            in.readStringList(travelerIds);

            departTerminal = in.readString();
            departGate = in.readString();

            seat = in.readString();

            arriveTerminal = in.readString();
            arriveGate = in.readString();
            baggageClaim = in.readString();
            baseMiles = in.readString();
            travelTime = in.readString();

            classType = in.readString();
            meals = in.readString();
            aircraft = in.readString();

            wifiAvailable = in.readInt() != 0;
            upgradeEligibility = in.readInt() != 0;
            upgradeStatus = in.readString();
            hostSegmentId = in.readInt();
            creditsRequired = in.readInt();
        }

        /**
         * Mirrors the Parcel constructor: each date is written as milliseconds, or -1 when null;
         * each boolean as 1 or 0; and each status as its enum name or null. A Date with a negative
         * time is written as that negative value and read back as null.
         */
        public void writeToParcel(Parcel out, int flags)
        {
            out.writeString(flight);
            out.writeInt(flightId);
            out.writeString(operatedBy);
            out.writeString(operatorCode);
            out.writeString(operatorName);
            out.writeString(marketingCarrierCode);
            out.writeString(marketingCarrierName);
            out.writeString(delayed);
            out.writeString(depart);
            out.writeString(departAirportCode);
            out.writeLong((rawDepartTime==null)?-1:rawDepartTime.getTime());
            out.writeLong((rawDepartScheduledTime==null)?-1:rawDepartScheduledTime.getTime());
            out.writeLong((rawDepartTimeWithTimezone==null)?-1:rawDepartTimeWithTimezone.getTime());
            out.writeLong((rawDepartScheduledTimeWithTimezone==null)?-1:rawDepartScheduledTimeWithTimezone.getTime());
            out.writeInt(actualDepartTime?1:0);
            out.writeInt(noActualOrEstDepartTime?1:0);

            out.writeString(arrive);
            out.writeString(arriveAirportCode);
            out.writeLong((rawArriveTime==null)?-1:rawArriveTime.getTime());
            out.writeLong((rawArriveScheduledTime==null)?-1:rawArriveScheduledTime.getTime());
            out.writeLong((rawArriveTimeWithTimezone==null)?-1:rawArriveTimeWithTimezone.getTime());
            out.writeLong((rawArriveScheduledTimeWithTimezone==null)?-1:rawArriveScheduledTimeWithTimezone.getTime());
            out.writeInt(actualArriveTime?1:0);
            out.writeInt(noActualOrEstArriveTime?1:0);

            out.writeLong((rawBoardingTime==null)?-1:rawBoardingTime.getTime());

            out.writeString(schedChangeMsg);
            out.writeInt(exitRowMsg?1:0);

            // Writes the CheckInInfo inline with this segment, so a CheckInInfo shared by several
            // segments is written once per segment.
            out.writeParcelable(checkInInfo, flags);

            out.writeString((departStatus==null)?null:departStatus.toString());
            out.writeString((arriveStatus==null)?null:arriveStatus.toString());

            out.writeStringList(travelerIds);

            out.writeString(departTerminal);
            out.writeString(departGate);

            out.writeString(seat);

            out.writeString(arriveTerminal);
            out.writeString(arriveGate);
            out.writeString(baggageClaim);
            out.writeString(baseMiles);
            out.writeString(travelTime);

            out.writeString(classType);
            out.writeString(meals);
            out.writeString(aircraft);

            out.writeInt(wifiAvailable?1:0);
            out.writeInt(upgradeEligibility?1:0);
            out.writeString(upgradeStatus);
            out.writeInt(hostSegmentId);
            out.writeInt(creditsRequired);
        }

        /**
         * No file descriptors are written, so 0 is the correct contents mask.
         */
        public int describeContents()
        {
            return 0;
        }

        public String getFlight()
        {
            return flight;
        }

        public void setFlight(String flight)
        {
            this.flight = flight;
        }

        public int getFlightId() {
            return flightId;
        }

        public void setFlightId(int flightId) {
            this.flightId = flightId;
        }

        public String getOperatedBy()
        {
            return operatedBy;
        }

        public void setOperatedBy(String operatedBy)
        {
            this.operatedBy = operatedBy;
        }

        public String getOperatorCode()
        {
            return operatorCode;
        }

        public void setOperatorCode(String operatorCode)
        {
            this.operatorCode = operatorCode;
        }

        public String getOperatorName()
        {
            return operatorName;
        }

        public void setOperatorName(String operatorName)
        {
            this.operatorName = operatorName;
        }

        public String getMarketingCarrierCode()
        {
            return marketingCarrierCode;
        }

        public void setMarketingCarrierCode(String marketingCarrierCode)
        {
            this.marketingCarrierCode = marketingCarrierCode;
        }

        public String getMarketingCarrierName()
        {
            return marketingCarrierName;
        }

        public void setMarketingCarrierName(String marketingCarrierName)
        {
            this.marketingCarrierName = marketingCarrierName;
        }

        public String getDelayed()
        {
            return delayed;
        }

        public void setDelayed(String delayed)
        {
            this.delayed = delayed;
        }

        public String getDepart()
        {
            return depart;
        }

        public void setDepart(String depart)
        {
            this.depart = depart;
        }

        public String getDepartAirportCode()
        {
            return departAirportCode;
        }

        public void setDepartAirportCode(String departAirportCode)
        {
            this.departAirportCode = departAirportCode;
        }

        public Date getRawDepartTime()
        {
            return rawDepartTime;
        }

        public void setRawDepartTime(Date rawDepartTime)
        {
            this.rawDepartTime = rawDepartTime;
        }

        public Date getRawDepartTimeWithTimezone() {
            return rawDepartTimeWithTimezone;
        }

        public void setRawDepartTimeWithTimezone(Date rawDepartTimeWithTimezone) {
            this.rawDepartTimeWithTimezone = rawDepartTimeWithTimezone;
        }

        public Date getRawDepartScheduledTime() {
            return rawDepartScheduledTime;
        }

        public void setRawDepartScheduledTime(Date rawDepartScheduledTime) {
            this.rawDepartScheduledTime = rawDepartScheduledTime;
        }

        public Date getRawDepartScheduledTimeWithTimezone() {
            return rawDepartScheduledTimeWithTimezone;
        }

        public void setRawDepartScheduledTimeWithTimezone(Date rawDepartScheduledTimeWithTimezone) {
            this.rawDepartScheduledTimeWithTimezone = rawDepartScheduledTimeWithTimezone;
        }

        public boolean isActualDepartTime() {
            return actualDepartTime;
        }

        public void setActualDepartTime(boolean actualDepartTime) {
            this.actualDepartTime = actualDepartTime;
        }

        public boolean isNoActualOrEstDepartTime() {
            return noActualOrEstDepartTime;
        }

        public void setNoActualOrEstDepartTime(boolean noActualOrEstDepartTime) {
            this.noActualOrEstDepartTime = noActualOrEstDepartTime;
        }

        public String getArrive()
        {
            return arrive;
        }

        public void setArrive(String arrive)
        {
            this.arrive = arrive;
        }

        public String getArriveAirportCode() {
            return arriveAirportCode;
        }

        public void setArriveAirportCode(String arriveAirportCode) {
            this.arriveAirportCode = arriveAirportCode;
        }

        public Date getRawArriveTime()
        {
            return rawArriveTime;
        }

        public Date getRawArriveTimeWithTimezone() {
            return rawArriveTimeWithTimezone;
        }

        public void setRawArriveTime(Date rawArriveTime)
        {
            this.rawArriveTime = rawArriveTime;
        }

        public void setRawArriveTimeWithTimezone(Date rawArriveTimeWithTimezone) {
            this.rawArriveTimeWithTimezone = rawArriveTimeWithTimezone;
        }

        public Date getRawArriveScheduledTime() {
            return rawArriveScheduledTime;
        }

        public Date getRawArriveScheduledTimeWithTimezone() {
            return rawArriveScheduledTimeWithTimezone;
        }

        public void setRawArriveScheduledTime(Date rawArriveScheduledTime)
        {
            this.rawArriveScheduledTime = rawArriveScheduledTime;
        }

        public void setRawArriveScheduledTimeWithTimezone(Date rawArriveScheduledTimeWithTimezone)
        {
            this.rawArriveScheduledTimeWithTimezone = rawArriveScheduledTimeWithTimezone;
        }

        public boolean isActualArriveTime() {
            return actualArriveTime;
        }

        public void setActualArriveTime(boolean actualArriveTime) {
            this.actualArriveTime = actualArriveTime;
        }

        public boolean isNoActualOrEstArriveTime() {
            return noActualOrEstArriveTime;
        }

        public void setNoActualOrEstArriveTime(boolean noActualOrEstArriveTime) {
            this.noActualOrEstArriveTime = noActualOrEstArriveTime;
        }

        public Date getRawBoardingTime()
        {
            return rawBoardingTime;
        }

        public void setRawBoardingTime(Date rawBoardingTime) {
            this.rawBoardingTime = rawBoardingTime;
        }

        public String getSchedChangeMsg() {
            return schedChangeMsg;
        }

        public void setSchedChangeMsg(String schedChangeMsg) {
            this.schedChangeMsg = schedChangeMsg;
        }

        public boolean isExitRowMsg() {
            return exitRowMsg;
        }

        public void setExitRowMsg(boolean exitRowMsg) {
            this.exitRowMsg = exitRowMsg;
        }

        public CheckInInfo getCheckInInfo()
        {
            return checkInInfo;
        }

        public void setCheckInInfo(CheckInInfo checkInInfo)
        {
            this.checkInInfo = checkInInfo;
        }

        public FlightStatus getDepartStatus() {
            return departStatus;
        }

        public void setDepartStatus(FlightStatus departStatus) {
            this.departStatus = departStatus;
        }

        public FlightStatus getArriveStatus() {
            return arriveStatus;
        }

        public void setArriveStatus(FlightStatus arriveStatus) {
            this.arriveStatus = arriveStatus;
        }

        public List<String> getTravelerIds() {
            return travelerIds;
        }

        public void setTravelerIds(List<String> travelerIds) {
            this.travelerIds = travelerIds;
        }

        public String getDepartTerminal() {
            return departTerminal;
        }

        public void setDepartTerminal(String departTerminal) {
            this.departTerminal = departTerminal;
        }

        public String getDepartGate() {
            return departGate;
        }

        public void setDepartGate(String departGate) {
            this.departGate = departGate;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getArriveTerminal() {
            return arriveTerminal;
        }

        public void setArriveTerminal(String arriveTerminal) {
            this.arriveTerminal = arriveTerminal;
        }

        public String getArriveGate() {
            return arriveGate;
        }

        public void setArriveGate(String arriveGate) {
            this.arriveGate = arriveGate;
        }

        public String getBaggageClaim() {
            return baggageClaim;
        }

        public void setBaggageClaim(String baggageClaim) {
            this.baggageClaim = baggageClaim;
        }

        public String getBaseMiles() {
            return baseMiles;
        }

        public void setBaseMiles(String baseMiles) {
            this.baseMiles = baseMiles;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public void setTravelTime(String travelTime) {
            this.travelTime = travelTime;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getMeals() {
            return meals;
        }

        public void setMeals(String meals) {
            this.meals = meals;
        }

        public String getAircraft() {
            return aircraft;
        }

        public void setAircraft(String aircraft) {
            this.aircraft = aircraft;
        }

        /**
         * True only when a CheckInInfo is attached and its status is CHECKED_IN; UNKNOWN,
         * ELIGIBLE, INELIGIBLE and a null status all give false.
         */
        public boolean isCheckedIn() {

          return  checkInInfo != null && checkInInfo.checkInStatus == CheckInStatus.CHECKED_IN;

        }

        /**
         * Does nothing when no check-in info is attached or isCheckedIn is false. Otherwise the
         * status is set to CHECKED_IN, and any other segment sharing the same CheckInInfo changes
         * with it.
         */
        public void setCheckedIn(boolean isCheckedIn) {
            if (checkInInfo!=null && isCheckedIn) {
                checkInInfo.checkInStatus = CheckInStatus.CHECKED_IN;
            }
        }

        /**
         * True only for ELIGIBLE; a segment that is already CHECKED_IN, or that has no
         * CheckInInfo, reports false.
         */
        public boolean canCheckIn() {
            return checkInInfo!=null && checkInInfo.checkInStatus == CheckInStatus.ELIGIBLE;
        }

        /**
         * True when a CheckInInfo is attached and Objects.isNullOrEmpty rejects either its
         * boarding-pass URL or its message; a message alone is enough.
         */
        public boolean canViewBoardingPass() {
            return checkInInfo!=null &&
              ((!Objects.isNullOrEmpty(checkInInfo.boardingPassUrl))
                    ||(!Objects.isNullOrEmpty(checkInInfo.boardingPassMessage)));

        }

        /**
         * Writes through to the possibly shared CheckInInfo, so every segment linked to it sees
         * the new URL; with no CheckInInfo attached, the value is dropped. The CheckInInfo setter
         * calls replace on the value, so pass a non-null string.
         */
        public void setBoardingPassUrl(String url) {
            if (checkInInfo!=null) {
                checkInInfo.setBoardingPassUrl(url);
            }
        }

        /**
         * Returns null when no CheckInInfo is attached, and also when the attached one has no URL.
         */
        public String getBoardingPassUrl() {
            return (checkInInfo!=null)?checkInInfo.boardingPassUrl:null;
        }

        /**
         * Same write-through as setBoardingPassUrl; the CheckInInfo setter stores the literal text
         * "null" as a real null.
         */
        public void setBoardingPassMsg(String msg) {
            if (checkInInfo!=null) {
                checkInInfo.setBoardingPassMessage(msg);
            }
        }

        /**
         * Walks the traveler list of the attached CheckInInfo and stops at the first INELIGIBLE
         * entry; returns false when there is no CheckInInfo or no list. It does not consult this
         * segment's travelerIds.
         */
        public boolean hasAnyIneligibleTravelers() {
            if (checkInInfo!=null && checkInInfo.checkInTravelers!=null) {
                for (TravelerData td : checkInInfo.checkInTravelers) {
                    if (td.checkInStatus == CheckInStatus.INELIGIBLE) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Returns true once any traveler has a non-empty opt-in list; opt-out messages are not
         * checked.
         */
        public boolean hasOptInMsgs() {
            if (checkInInfo!=null && checkInInfo.checkInTravelers!=null) {
                for (TravelerData td : checkInInfo.checkInTravelers) {
                    if (td.optInMsgs!=null && td.optInMsgs.size()>0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Shared by the date getters and by FlightData.flightDateStr; a null date gives an empty
         * string instead of null, so the result can be shown directly. The pattern yields weekday,
         * month, day and year.
         */
        private static String getDateStrFromDate(Date date) {
            return (date==null)?"":AAUtils.formatDateGMT(date, "EEE, MMM d, yyyy");
        }

        /**
         * In SimpleDateFormat letters, "h:mma" is the hour without a leading zero, then minutes
         * and an AM/PM marker, so a quarter past seven in the evening reads 7:15PM.
         */
        private static String getTimeStrFromDate(Date date) {
            return (date==null)?"":AAUtils.formatDateGMT(date, "h:mma");
        }

        /**
         * Formats rawArriveTime only; the WithTimezone dates have no formatted getters here.
         */
        public String getArriveTime() {
            return getTimeStrFromDate(rawArriveTime);
        }

        public String getArriveDate() {
            return getDateStrFromDate(rawArriveTime);
        }

        public String getArriveScheduledTime() {
            return getTimeStrFromDate(rawArriveScheduledTime);
        }

        public String getArriveScheduledDate() {
            return getDateStrFromDate(rawArriveScheduledTime);
        }

        public String getDepartTime() {
            return getTimeStrFromDate(rawDepartTime);
        }

        public String getDepartDate() {
            return getDateStrFromDate(rawDepartTime);
        }

        public String getDepartScheduledTime() {
            return getTimeStrFromDate(rawDepartScheduledTime);
        }

        public String getDepartScheduledDate() {
            return getDateStrFromDate(rawDepartScheduledTime);
        }

        public String getBoardingTime() {
            return getTimeStrFromDate(rawBoardingTime);
        }

        /**
         * A CheckInInfo matches when its flightId equals this segment's and each of its airport
         * codes is either null, which acts as a wildcard, or equal to the segment's code. Example:
         * flightId 12 with originCode null and destCode "XYZ" matches a segment with flightId 12
         * that arrives at "XYZ" from any origin, but not one that arrives at "ABC". Returns false
         * for a null argument.
         */
        public boolean matches(CheckInInfo checkInInfo) {
            if (checkInInfo==null) {
                return false;
            }

            return (checkInInfo.flightId == flightId)
              && (((checkInInfo.getOriginCode() == null) || Objects.equal(departAirportCode, checkInInfo.getOriginCode()))
                && ((checkInInfo.getDestCode() == null) || Objects.equal(arriveAirportCode, checkInInfo.getDestCode())));
        }

        public boolean isWifiAvailable() {
            return wifiAvailable;
        }

        public void setWifiAvailable(boolean wifiAvailable) {
            this.wifiAvailable = wifiAvailable;
        }

        public boolean isUpgradeEligibility() {
            return upgradeEligibility;
        }

        public void setUpgradeElibgibility(boolean upgradeEligibility) {
            this.upgradeEligibility = upgradeEligibility;
        }

        public String getUpgradeStatus() {
            return upgradeStatus;
        }

        public void setUpgradeStatus(String upgradeStatus) {
            this.upgradeStatus = upgradeStatus;
        }

        public int getHostSegmentId () {

            return hostSegmentId;
        }

        public void setHostSegmentId(int hostSegmentId) {

            this.hostSegmentId = hostSegmentId;
        }

        public int getCreditsRequired () {

            return creditsRequired;
        }

        public void setCreditsRequired(int creditsRequired) {

            this.creditsRequired = creditsRequired;
        }

    }

    /**
     * Check-in state for one flight leg, matched to segments by flightId plus optional origin and
     * destination codes. Several string setters turn the literal text "null" into a real null. One
     * instance may be referenced at once by several segments and by FlightData.checkInData.
     */
    public static class CheckInInfo implements Parcelable
    {
        private String boardingPassUrl = null;
        private String boardingPassMessage = null;
        private String alternateCheckinUrl = null;
        private String alternateCheckinMessage = null;
        /**
         * Defaults to UNKNOWN; the parcel constructor leaves it null when null was written, and
         * SegmentData's check-in tests then all return false.
         */
        private CheckInStatus checkInStatus = CheckInStatus.UNKNOWN;
        private String checkInEligMsg = null;
        /**
         * A null value means no traveler list; a parcel round trip keeps null as null and an empty
         * list as empty.
         */
        private List<TravelerData> checkInTravelers = null;
        private int flightId = -1;
        /**
         * When null, originCode and destCode act as wildcards in SegmentData.matches.
         */
        private String originCode;
        private String destCode;


        public static final Creator<CheckInInfo> CREATOR = new Creator<CheckInInfo>()
        {
            public CheckInInfo createFromParcel(Parcel in)
            {
                return new CheckInInfo(in);
            }

            public CheckInInfo[] newArray(int size)
            {
                return new CheckInInfo[size];
            }
        };


        public CheckInInfo() {}

        /**
         * Reads in the order writeToParcel writes; the traveler array is copied into a new
         * ArrayList only when it is non-null.
         */
        private CheckInInfo(Parcel in)
        {
            boardingPassUrl = in.readString();
            boardingPassMessage = in.readString();
            alternateCheckinUrl = in.readString();
            alternateCheckinMessage = in.readString();
            String tmp = in.readString();
            // A written null stays null; any other text must be an exact CheckInStatus name, or
            // valueOf throws IllegalArgumentException.
            checkInStatus = (tmp==null)?null:CheckInStatus.valueOf(tmp);
            checkInEligMsg = in.readString();

            Parcelable[] travelers = in.readParcelableArray(TravelerData.class.getClassLoader());
            if (travelers!=null) {
                checkInTravelers = new ArrayList<TravelerData>();
                for (Parcelable p : travelers) {
                    checkInTravelers.add((TravelerData)p);
                }
            }

            flightId = in.readInt();
            originCode = in.readString();
            destCode = in.readString();
        }

        public void writeToParcel(Parcel out, int flags)
        {
            out.writeString(boardingPassUrl);
            out.writeString(boardingPassMessage);
            out.writeString(alternateCheckinUrl);
            out.writeString(alternateCheckinMessage);
            out.writeString((checkInStatus==null)?null:checkInStatus.toString());
            out.writeString(checkInEligMsg);
            // Converts the list to a Parcelable array; the constructor reads it back with
            // TravelerData's class loader and rebuilds the list.
            out.writeParcelableArray((checkInTravelers==null)?null:checkInTravelers.toArray(new Parcelable[checkInTravelers.size()]),flags);
            out.writeInt(flightId);
            out.writeString(originCode);
            out.writeString(destCode);

        }

        public int describeContents()
        {
            return 0;
        }

        public String getBoardingPassUrl() {
            return boardingPassUrl;
        }

        /**
         * The literal "null" clears the URL; any other value has every space replaced by '+', so
         * "a b c" becomes "a+b+c". The value is dereferenced, so it must be non-null.
         */
        public void setBoardingPassUrl(String boardingPassUrl) {
            if ("null".equals(boardingPassUrl)) {
                this.boardingPassUrl = null;
            } else {
                String bpurl  = boardingPassUrl.replace(' ', '+');

                this.boardingPassUrl = bpurl;

            }
        }

        public String getBoardingPassMessage() {
            return boardingPassMessage;
        }

        /**
         * Only the exact lowercase text "null" becomes null; "NULL" and an empty string are kept
         * as given.
         */
        public void setBoardingPassMessage(String boardingPassMessage) {
            this.boardingPassMessage = ("null".equals(boardingPassMessage))?null:boardingPassMessage;
        }

        public String getAlternateCheckinUrl() {
            return alternateCheckinUrl;
        }

        public void setAlternateCheckinUrl(String alternateCheckinUrl) {
            this.alternateCheckinUrl = ("null".equals(alternateCheckinUrl))?null:alternateCheckinUrl;
        }

        public String getAlternateCheckinMessage() {
            return alternateCheckinMessage;
        }

        public void setAlternateCheckinMessage(String alternateCheckinMessage) {
            this.alternateCheckinMessage = ("null".equals(alternateCheckinMessage))?null:alternateCheckinMessage;
        }

        public CheckInStatus getCheckInStatus() {
            return checkInStatus;
        }

        public void setCheckInStatus(CheckInStatus checkInStatus) {
            this.checkInStatus = checkInStatus;
        }

        public String getCheckInEligMsg() {
            return checkInEligMsg;
        }

        public void setCheckInEligMsg(String checkInEligMsg) {
            this.checkInEligMsg = "null".equals(checkInEligMsg)?null:checkInEligMsg;
        }

        public List<TravelerData> getCheckInTravelers() {
            return checkInTravelers;
        }

        public void setCheckInTravelers(List<TravelerData> checkInTravelers) {
            this.checkInTravelers = checkInTravelers;
        }

        public int getFlightId() {
            return flightId;
        }

        public void setFlightId(int flightId) {
            this.flightId = flightId;
        }

        /**
         * Matches the enum names exactly and case-sensitively; null, lowercase or unknown text
         * gives UNKNOWN instead of the exception that valueOf would throw.
         */
        public static CheckInStatus statusForString(String status) {
            if ("ELIGIBLE".equals(status)) {
                return CheckInStatus.ELIGIBLE;
            } else if ("INELIGIBLE".equals(status)) {
                return CheckInStatus.INELIGIBLE;
            } else if ("CHECKED_IN".equals(status)) {
                return CheckInStatus.CHECKED_IN;
            } else {
                return CheckInStatus.UNKNOWN;
            }
        }

        public String getOriginCode() {
            return originCode;
        }

        public void setOriginCode(String originCode) {
            this.originCode = originCode;
        }

        public String getDestCode() {
            return destCode;
        }

        public void setDestCode(String destCode) {
            this.destCode = destCode;
        }

    }

    /**
     * One traveler's name, seat, check-in status and opt-in and opt-out messages; instances appear
     * both in FlightData.travelers and inside a CheckInInfo's traveler list.
     */
    public static class TravelerData implements Parcelable
    {
        private String firstName = null;
        private String lastName = null;
        private boolean primary = false;
        private String travelerID = null;
        private String seat = null;
        /**
         * The parcel constructor always creates both message lists, so they are non-null after a
         * round trip even if they were null before.
         */
        private List<String> optInMsgs = null;
        private List<String> optOutMsgs = null;
        private String checkInDesc = null;
        private CheckInStatus checkInStatus = CheckInStatus.UNKNOWN;

        public static final Creator<TravelerData> CREATOR = new Creator<TravelerData>()
        {
            public TravelerData createFromParcel(Parcel in)
            {
                return new TravelerData(in);
            }

            public TravelerData[] newArray(int size)
            {
                return new TravelerData[size];
            }
        };

        public TravelerData() {}

        /**
         * Allocates both lists before any read so readStringList has a target; the read order must
         * match writeToParcel.
         */
        private TravelerData(Parcel in)
        {
            optInMsgs = new ArrayList<String>();
            optOutMsgs = new ArrayList<String>();
            firstName = in.readString();
            lastName = in.readString();
            primary = in.readInt() != 0;
            travelerID = in.readString();
            seat = in.readString();
            in.readStringList(optInMsgs);
            in.readStringList(optOutMsgs);
            checkInDesc = in.readString();
            String tmp = in.readString();
            // A written null stays null; any other text must be an exact CheckInStatus name.
            checkInStatus = (tmp==null)?null:CheckInStatus.valueOf(tmp);
        }

        public void writeToParcel(Parcel out, int flags)
        {
            out.writeString(firstName);
            out.writeString(lastName);
            out.writeInt((primary)?1:0);
            out.writeString(travelerID);
            out.writeString(seat);
            out.writeStringList(optInMsgs);
            out.writeStringList(optOutMsgs);
            out.writeString(checkInDesc);
            out.writeString((checkInStatus == null)?null:checkInStatus.toString());
        }

        public int describeContents()
        {
            return 0;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public boolean isPrimary() {
            return primary;
        }

        public void setPrimary(boolean primary) {
            this.primary = primary;
        }

        public String getTravelerID() {
            return travelerID;
        }

        public void setTravelerID(String travelerID) {
            this.travelerID = travelerID;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public List<String> getOptInMsgs() {
            return optInMsgs;
        }

        public void setOptInMsgs(List<String> optInMsgs) {
            this.optInMsgs = optInMsgs;
        }

        public List<String> getOptOutMsgs() {
            return optOutMsgs;
        }

        public void setOptOutMsgs(List<String> optOutMsgs) {
            this.optOutMsgs = optOutMsgs;
        }

        public String getCheckInDesc() {
            return checkInDesc;
        }

        public void setCheckInDesc(String checkInDesc) {
            this.checkInDesc = checkInDesc;
        }

        public CheckInStatus getCheckInStatus() {
            return checkInStatus;
        }

        public void setCheckInStatus(CheckInStatus checkInStatus) {
            this.checkInStatus = checkInStatus;
        }
    }

    private String title = null;
    private String pnr = null;
    private String reservationStatus = null;
    /**
     * Parceled as milliseconds, with -1 for null, and formatted by flightDateStr.
     */
    private Date flightDate = null;

    private boolean renamable = false;

    /**
     * Setting this list does not link check-in data; linking happens in setCheckInData.
     */
    private List<SegmentData> segments = null;

    private List<TravelerData> travelers = null;
    /**
     * The objects held here are the same ones that setCheckInData and setStandbySegments assign to
     * segments, so changing one changes the segment's view too.
     */
    private List<CheckInInfo> checkInData = null;
    private List<SegmentData> standbySegments = null;

    public static final Creator<FlightData> CREATOR = new Creator<FlightData>()
    {
        public FlightData createFromParcel(Parcel in)
        {
            return new FlightData(in);
        }

        public FlightData[] newArray(int size)
        {
            return new FlightData[size];
        }
    };

    public FlightData() {}

    /**
     * Reads the scalar fields and then four Parcelable arrays in the order segments, travelers,
     * check-in data, standby segments, and turns each non-null array into a new ArrayList. Each
     * segment carries its own copy of its CheckInInfo in the parcel, so rebuilt segments are not
     * linked to the rebuilt checkInData entries.
     */
    private FlightData(Parcel in)
    {
        title = in.readString();
        pnr = in.readString();
        reservationStatus = in.readString();
        long tmp = in.readLong();
        flightDate = (tmp<0) ? null : new Date(tmp);

        renamable = in.readInt() != 0;

        // The class loader lets the Parcel find SegmentData.CREATOR when it rebuilds each element.
        Parcelable[] segments = in.readParcelableArray(SegmentData.class.getClassLoader());
        if(segments != null)
        {
            this.segments = new ArrayList<SegmentData>();
            for(Parcelable p : segments)
            {
                this.segments.add((SegmentData)p);
            }
        }

        Parcelable[] travelers = in.readParcelableArray(TravelerData.class.getClassLoader());
        if (travelers!=null) {
            this.travelers = new ArrayList<TravelerData>();
            for (Parcelable p: travelers) {
                this.travelers.add((TravelerData)p);
            }
        }

        Parcelable[] checkIns = in.readParcelableArray(CheckInInfo.class.getClassLoader());
        if (checkIns!=null) {
            checkInData = new ArrayList<CheckInInfo>();
            for (Parcelable p : checkIns) {
                checkInData.add((CheckInInfo)p);
            }
        }

        Parcelable[] standbySegs = in.readParcelableArray(SegmentData.class.getClassLoader());
        if (standbySegs != null) {
            standbySegments = new ArrayList<SegmentData>();
            for (Parcelable p : standbySegs) {
                standbySegments.add((SegmentData)p);
            }
        }
    }

    /**
     * The order here must match the Parcel constructor exactly, including the order of the four
     * arrays.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(title);
        out.writeString(pnr);
        out.writeString(reservationStatus);
        out.writeLong((flightDate==null) ? -1 : flightDate.getTime());
        out.writeInt(renamable?1:0);
        // toArray with a Parcelable[] gives the array type that writeParcelableArray takes; a null
        // list is written as a null array.
        out.writeParcelableArray((segments==null)?null:segments.toArray(new Parcelable[segments.size()]), flags);
        out.writeParcelableArray((travelers==null)?null:travelers.toArray(new Parcelable[travelers.size()]), flags);
        out.writeParcelableArray((checkInData==null)?null:checkInData.toArray(new Parcelable[checkInData.size()]), flags);
        out.writeParcelableArray((standbySegments==null)?null:standbySegments.toArray(new Parcelable[standbySegments.size()]), flags);
    }

    public int describeContents()
    {
        return 0;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getPnr()
    {
        return pnr;
    }

    public void setPnr(String pnr)
    {
        this.pnr = pnr;
    }

    public String getReservationStatus()
    {
        return reservationStatus;
    }

    public void setReservationStatus(String reservationStatus)
    {
        this.reservationStatus = reservationStatus;
    }

    public Date getFlightDate()
    {
        return flightDate;
    }

    public void setFlightDate(Date flightDate)
    {
        this.flightDate = flightDate;
    }

    public boolean isRenamable()
    {
        return renamable;
    }

    public void setRenamable(boolean renamable)
    {
        this.renamable = renamable;
    }

    public List<SegmentData> getSegments()
    {
        return segments;
    }

    /**
     * Stores the list without linking and leaves each segment's checkInInfo as it was; call
     * setCheckInData afterwards to attach matching CheckInInfo objects.
     */
    public void setSegments(List<SegmentData> segments)
    {
        this.segments = segments;
    }

    public List<TravelerData> getTravelers() {
        return travelers;
    }

    public void setTravelers(List<TravelerData> travelers) {
        this.travelers = travelers;
    }

    public List<CheckInInfo> getCheckInData()
    {
        return checkInData;
    }

    /**
     * Replaces the list and relinks every regular segment. Each segment is cleared and then given
     * the first CheckInInfo that matches, so an unmatched segment ends with none, and passing null
     * clears every link. Standby segments are not touched here.
     */
    public void setCheckInData(List<CheckInInfo> checkInData)
    {
        this.checkInData = checkInData;
        // Update previously set segments as well.
        if (segments!=null) {
            for(SegmentData sd : segments)
            {
                if (checkInData!=null) {
                    // Clearing before the search keeps a segment that matched an earlier list from
                    // holding that old CheckInInfo.
                    sd.checkInInfo = null;
                    for (CheckInInfo ci : checkInData) {
                        if(sd.matches(ci)) {
                            sd.checkInInfo = ci;
                            // The first match wins; later entries with the same flight and codes
                            // are ignored for this segment.
                            break;
                        }
                    }
                } else {
                    sd.checkInInfo = null;
                }
            }
        }
    }

    public List<SegmentData> getStandbySegments() {
        return standbySegments;
    }

    /**
     * Links standby segments against the current checkInData, so call it after setCheckInData. If
     * either list is null, it only stores the list. Unlike setCheckInData, a standby segment with
     * no match keeps whatever CheckInInfo it already had.
     */
    public void setStandbySegments(List<SegmentData> standbySegments) {
        this.standbySegments = standbySegments;

        if (checkInData==null || standbySegments == null) {
            return;
        }

        for(SegmentData sd : standbySegments) {
            for (CheckInInfo ci : checkInData) {
                if (sd.matches(ci)) {
                    sd.checkInInfo = ci;
                    break;
                }
            }
        }

    }

    /**
     * Returns null when no traveler has this id; otherwise joins the first and last name through
     * AAUtils.buildFullName.
     */
    public String nameForTravId(String travId) {
        String name = null;
        TravelerData td = travelerDataForTravId(travId);
        if (td!=null) {
            name = AAUtils.buildFullName(td.firstName, td.lastName);
        }
        return name;
    }

    /**
     * Searches for the first traveler whose travelerID equals travId exactly, so duplicate ids
     * resolve to the earliest entry. Returns null for a null or empty id, a null traveler list, or
     * no match.
     */
    public TravelerData travelerDataForTravId(String travId) {
        TravelerData td = null;
        if (travelers!=null && !Objects.isNullOrEmpty(travId)) {
            for (TravelerData travelerData : travelers) {
                if (travId.equals(travelerData.travelerID)) {
                    td = travelerData;
                    break;
                }
            }
        }
        return td;
    }

    /**
     * Reuses the segment date formatter, so a null flightDate gives an empty string.
     */
    public String flightDateStr() {
        return SegmentData.getDateStrFromDate(flightDate);
    }
}
