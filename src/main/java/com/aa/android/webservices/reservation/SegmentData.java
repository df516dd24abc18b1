/*
 * Models one flight segment of a reservation and builds lists of them from a service JSON
 * response. parseSegmentsFromReservation first checks the response for an error, then picks either
 * the regular or the standby flights array. It creates an empty segment for each entry, has
 * AAWebServiceClient.populateSegmentData fill it, and passes the finished list to
 * LoginSettings.processSegments. Segments cross component boundaries as Parcelables, so the Parcel
 * constructor and writeToParcel must handle the same fields in the same order. Check-in and
 * boarding-pass queries go through the held CheckInInfo and answer false, null or a default icon
 * when there is none.
 */
package com.aa.android.webservices.reservation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.StringUtils;
import com.aa.android.model.util.SegmentList;
import com.aa.android.util.DateFormatUtils;
import com.aa.android.util.Logger;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.DrinkData;
import com.aa.android.webservices.LoginSettings;
import com.aa.android.webservices.MwsIconType;
import com.aa.android.webservices.WebServiceException;
import com.aa.android.webservices.seats.ChangeSeatLinkInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Segment of a reservation, filled from the flight JSON by the web service client and passed
 * between components as a Parcelable. Two fields are never parcelled: rawArriveStatus and
 * rawDepartStatus. A copy rebuilt from a Parcel has them null.
 */
public class SegmentData implements Parcelable {
    
    /**
     * Log tag; stringToFlightStatus uses it to report status strings it does not recognise.
     */
    private static final String TAG = SegmentData.class.getSimpleName();

    private String flight;
    /**
     * Both constructors set this to -1 until the segment is populated. parseUniqueSegmentIds and
     * matches both key on this value.
     */
    private int flightId;
    private String operatedBy;
    private String operatorCode;
    private String operatorName;
    private String marketingCarrierCode;
    private String marketingCarrierName;
    private String delayed;
    private String originCity;
    private String originAirportCode;
    /**
     * This and every other Date field goes into a Parcel as epoch milliseconds, with -1 written
     * for null.
     */
    private Date rawDepartTime;
    private Date rawDepartTimeWithTimezone;
    private Date rawDepartScheduledTime;
    private Date rawDepartScheduledTimeWithTimezone;
    private String destinationCity;
    private Date rawArriveTime;
    private Date rawArriveTimeWithTimezone;
    private Date rawArriveScheduledTime;
    private Date rawArriveScheduledTimeWithTimezone;
    private Date rawBoardingTime;
    private String schedChangeMsg;
    private CheckInInfo checkInInfo;
    /**
     * Both constructors set this and arriveStatus to ON_TIME. Either one can become null only
     * through its setter or when a Parcel holds a null status string.
     */
    private FlightStatus departStatus;
    private FlightStatus arriveStatus;
    /**
     * Null after the no-arg constructor. After the Parcel constructor it is always a new ArrayList
     * that readStringList fills.
     */
    private List<String> travelerIds;
    private List<DrinkData> drinkList;
    private String departTerminal;
    private String departGate;
    private String seat;
    private String arriveTerminal;
    private String arriveGate;
    private String baggageClaim;
    private String baseMiles;
    private String travelTime;
    private String classType;
    private String meals;
    private String aircraft;
    private boolean wifiAvailable;
    private boolean upgradeEligibility;
    /**
     * setUpgradeStatus matches these constant names exactly, case included.
     */
    public enum UpgradeStatus {Requested, Confirmed, None};
    /**
     * Never null: both constructors set None, and setUpgradeStatus assigns only enum constants.
     * writeToParcel depends on this because it calls toString on the field without a null check.
     */
    private UpgradeStatus upgradeStatus;
    private String upgradeType;
    private int hostSegmentId;
    private int creditsRequired;
    private int refreshTime;
    private boolean updateRequired;
    private boolean allowFSN;
    /**
     * Neither constructor resets this, so it stays at the Java default until populated. The flat
     * parsing branch uses it to decide whether to keep a segment.
     */
    private String destinationAirportCode;
    private boolean showUpgradeStandbyList;
    private String rawScheduledDepartDateAAFormat;

    private boolean actualDepartTime;
    private boolean exitRowMsg;
    private boolean actualArriveTime;
    private boolean noActualOrEstDepartTime;
    private boolean noActualOrEstArriveTime;
    private String scheduledDepartTimeAsString;
    private String scheduledArrivalTimeAsString;
    private String estimatedDepartTimeAsString;
    private String estimatedArrivalTimeAsString;
    
    private boolean lastSegmentOfFlight;

    private String rawArriveStatus;
    private String rawDepartStatus;
    private ChangeSeatLinkInfo changeSeatLinkInfo;
    private PriorLegFlightInfo priorLegFlightInfo;

    /**
     * Returns null when baseObject is null or has no array under the chosen key; otherwise returns
     * a list, which may be empty. The statndBy flag selects the standby key and also forces the
     * flat layout, whatever getUnticketedSegments says. getJSONObject and getJSONArray throw
     * JSONException when an element does not have the expected shape.
     */
    public static SegmentList parseSegmentsFromReservation(Context context,
                                                           FlightData flightData,
                                                           JSONObject baseObject, boolean getUnticketedSegments, boolean statndBy)
            throws WebServiceException, JSONException {
        int i;

        SegmentList segments = null;
        
        if (baseObject != null) {
            // Runs before any array is read, so an error response surfaces as WebServiceException
            // and never as an empty or null list.
            AAWebServiceClient.throwIfError(context, baseObject);
            
            JSONArray array;
            // optJSONArray returns null for an absent key instead of throwing, which is why the
            // null check below is needed.
            if (statndBy) {
                array = baseObject.optJSONArray("standByFlights");
            } else {
                array = baseObject.optJSONArray("flights");
            }
            
            if (array != null){
                // Flat layout: each array element is one flight object. For example, with statndBy
                // true and getUnticketedSegments false, this branch still runs against the
                // standByFlights array.
                if (getUnticketedSegments || statndBy) {
                    segments = new SegmentList();
                    for (i = 0; i < array.length(); i++) {
                        JSONObject flightObject = array.getJSONObject(i);
                        SegmentData segment = new SegmentData();
                        AAWebServiceClient.populateSegmentData(flightData, segment, flightObject);
                        // Only this branch filters: a populated segment that still has no
                        // destination airport code is dropped from the result.
                        if (segment.getDestinationAirportCode() != null) {
                            segments.add(segment);
                        }
                    }
                } else {
                    // Nested layout: each array element is itself an array of segment objects for
                    // one flight, and the segments are appended flight by flight in order. An
                    // element that is an object instead of an array makes getJSONArray throw.
                    segments = new SegmentList();
                    for (i = 0; i < array.length(); i++) {
                        JSONArray arrayOfSegmentsPerFlight = array.getJSONArray(i);
                        for (int j = 0; j < arrayOfSegmentsPerFlight.length(); j++) {
                            JSONObject segmentObject = arrayOfSegmentsPerFlight.getJSONObject(j);
                            SegmentData segment = new SegmentData();
                            AAWebServiceClient.populateSegmentData(flightData, segment, segmentObject);
                            // Unlike the flat branch, every segment is kept here, including one
                            // with no destination code.
                            segments.add(segment);
                        }
                    }
                }
            }
        }
        // Also called when segments is null, which happens with no baseObject or no matching
        // array.
        LoginSettings.processSegments(segments);

        return segments;
    }
    
    /**
     * Compares the whole string exactly and is case sensitive. Three spellings map to DELAYED.
     * Null or any unrecognised text is logged and falls back to ON_TIME. For example, "Cancelled"
     * in mixed case gives ON_TIME, not CANCELLED.
     */
    public static FlightStatus stringToFlightStatus(String strFlightStatus) {
        final FlightStatus flightStatus;
        if ("ON TIME".equals(strFlightStatus)) {
            flightStatus = FlightStatus.ON_TIME;
        } else if ("DELAYED".equals(strFlightStatus) || "DELAYED ARRIVAL".equals(strFlightStatus)
                || "DELAYED DEPARTURE".equals(strFlightStatus)) {
            flightStatus = FlightStatus.DELAYED;
        } else if ("CANCELLED".equals(strFlightStatus)) {
            flightStatus = FlightStatus.CANCELLED;
        } else if ("ARRIVED".equals(strFlightStatus)) {
            flightStatus = FlightStatus.ARRIVED;
        } else if ("DIVERTED".equals(strFlightStatus)) {
            flightStatus = FlightStatus.DIVERTED;
        } else {
            Logger.d(TAG, "No such flight status: " + strFlightStatus);
            flightStatus = FlightStatus.ON_TIME;
        }
        return flightStatus;
    }

    /**
     * Sets the defaults the parser starts from: flightId -1, both statuses ON_TIME, upgradeStatus
     * None, counters 0 and flags false.
     */
    public SegmentData() {
        super();
        flight = null;
        flightId = -1;
        operatedBy = null;
        operatorCode = null;
        operatorName = null;
        marketingCarrierCode = null;
        marketingCarrierName = null;
        delayed = null;
        originCity = null;
        originAirportCode = null;
        rawDepartTime = null;
        rawDepartTimeWithTimezone = null;
        rawDepartScheduledTime = null;
        rawDepartScheduledTimeWithTimezone = null;
        actualDepartTime = false;
        noActualOrEstDepartTime = false;
        destinationCity = null;
        rawArriveTime = null;
        rawArriveTimeWithTimezone = null;
        rawArriveScheduledTime = null;
        rawArriveScheduledTimeWithTimezone = null;
        actualArriveTime = false;
        noActualOrEstArriveTime = false;
        rawBoardingTime = null;
        schedChangeMsg = null;
        exitRowMsg = false;
        checkInInfo = null;
        departStatus = FlightStatus.ON_TIME;
        arriveStatus = FlightStatus.ON_TIME;
        travelerIds = null;
        drinkList = null;
        departTerminal = null;
        departGate = null;
        seat = null;
        arriveTerminal = null;
        arriveGate = null;
        baggageClaim = null;
        baseMiles = null;
        travelTime = null;
        classType = null;
        meals = null;
        aircraft = null;
        wifiAvailable = false;
        upgradeEligibility = false;
        upgradeType = null;
        upgradeStatus = UpgradeStatus.None;
        hostSegmentId = 0;
        creditsRequired = 0;
        refreshTime = 0;
        updateRequired = false;
        showUpgradeStandbyList = false;
        lastSegmentOfFlight = false;
        allowFSN = false;
    }

    /**
     * Applies the same defaults as the no-arg constructor, then overwrites them with Parcel
     * values. The reads must follow writeToParcel field for field and type for type. A field added
     * to one side and not the other shifts every later read.
     */
    SegmentData(Parcel in) {
        flight = null;
        flightId = -1;
        operatedBy = null;
        operatorCode = null;
        operatorName = null;
        marketingCarrierCode = null;
        marketingCarrierName = null;
        delayed = null;
        originCity = null;
        originAirportCode = null;
        rawDepartTime = null;
        rawDepartTimeWithTimezone = null;
        rawDepartScheduledTime = null;
        rawDepartScheduledTimeWithTimezone = null;
        actualDepartTime = false;
        noActualOrEstDepartTime = false;
        destinationCity = null;
        rawArriveTime = null;
        rawArriveTimeWithTimezone = null;
        rawArriveScheduledTime = null;
        rawArriveScheduledTimeWithTimezone = null;
        actualArriveTime = false;
        noActualOrEstArriveTime = false;
        rawBoardingTime = null;
        schedChangeMsg = null;
        exitRowMsg = false;
        checkInInfo = null;
        departStatus = FlightStatus.ON_TIME;
        arriveStatus = FlightStatus.ON_TIME;
        travelerIds = null;
        drinkList = null;
        departTerminal = null;
        departGate = null;
        seat = null;
        arriveTerminal = null;
        arriveGate = null;
        baggageClaim = null;
        baseMiles = null;
        travelTime = null;
        classType = null;
        meals = null;
        aircraft = null;
        wifiAvailable = false;
        upgradeEligibility = false;
        upgradeType = null;
        upgradeStatus = UpgradeStatus.None;
        hostSegmentId = 0;
        creditsRequired = 0;
        refreshTime = 0;
        updateRequired = false;
        showUpgradeStandbyList = false;
        lastSegmentOfFlight = false;
        allowFSN = false;
        // Reading starts here, in exactly the order writeToParcel uses.
        flight=in.readString();
        flightId=in.readInt();
        operatedBy=in.readString();
        operatorCode=in.readString();
        operatorName=in.readString();
        marketingCarrierCode=in.readString();
        marketingCarrierName=in.readString();
        delayed=in.readString();
        originCity=in.readString();
        originAirportCode=in.readString();
        long rawDepartTime = in.readLong();
        // Any negative long becomes null, not only the -1 sentinel, so only instants at or after
        // the epoch survive a round trip. The same rule holds for every Date read below.
        this.rawDepartTime = rawDepartTime < 0 ? null : new Date(rawDepartTime);
        long rawDepartScheduledTime = in.readLong();
        this.rawDepartScheduledTime = rawDepartScheduledTime < 0 ? null : new Date(rawDepartScheduledTime);
        long rawDepartTimeWithTimezone = in.readLong();
        this.rawDepartTimeWithTimezone = rawDepartTimeWithTimezone < 0 ? null : new Date(rawDepartTimeWithTimezone);
        long rawDepartScheduledTimeWithTimezone = in.readLong();
        this.rawDepartScheduledTimeWithTimezone = rawDepartScheduledTimeWithTimezone < 0 ? null : new Date(rawDepartScheduledTimeWithTimezone);
        actualDepartTime=in.readInt()==0?false:true;
        noActualOrEstDepartTime=in.readInt()==0?false:true;
        destinationCity=in.readString();
        destinationAirportCode=in.readString();
        long rawArriveTime = in.readLong();
        this.rawArriveTime = rawArriveTime < 0 ? null : new Date(rawArriveTime);
        long rawArriveScheduledTime = in.readLong();
        this.rawArriveScheduledTime = rawArriveScheduledTime < 0 ? null : new Date(rawArriveScheduledTime);
        long rawArriveTimeWithTimezone = in.readLong();
        this.rawArriveTimeWithTimezone = rawArriveTimeWithTimezone < 0 ? null : new Date(rawArriveTimeWithTimezone);
        long rawArriveScheduledTimeWithTimezone = in.readLong();
        this.rawArriveScheduledTimeWithTimezone = rawArriveScheduledTimeWithTimezone < 0 ? null : new Date(rawArriveScheduledTimeWithTimezone);
        actualArriveTime=in.readInt()==0?false:true;
        noActualOrEstArriveTime=in.readInt()==0?false:true;
        long rawBoardingTimeInsertedValue = in.readLong();
        this.rawBoardingTime = rawBoardingTimeInsertedValue < 0 ? null : new Date(rawBoardingTimeInsertedValue);
        schedChangeMsg=in.readString();
        exitRowMsg=in.readInt()==0?false:true;
        checkInInfo = in.readParcelable(CheckInInfo.class.getClassLoader());
        String departStatus = in.readString();
        // valueOf throws IllegalArgumentException if the string names no FlightStatus constant. A
        // null string restores a null status, not the ON_TIME default.
        this.departStatus = departStatus == null ? null : FlightStatus.valueOf(departStatus);
        String arriveStatus = in.readString();
        this.arriveStatus = arriveStatus == null ? null : FlightStatus.valueOf(arriveStatus);
        // New lists are created before reading, so the restored object never shares list instances
        // with the object that was written.
        travelerIds = new ArrayList<String>();
        in.readStringList(travelerIds);
        drinkList = new ArrayList<DrinkData>();
        in.readList(drinkList, DrinkData.class.getClassLoader());
        departTerminal=in.readString();
        departGate=in.readString();
        seat=in.readString();
        arriveTerminal=in.readString();
        arriveGate=in.readString();
        baggageClaim=in.readString();
        baseMiles=in.readString();
        travelTime=in.readString();
        classType=in.readString();
        meals=in.readString();
        aircraft=in.readString();
        wifiAvailable=in.readInt()==0?false:true;
        upgradeEligibility=in.readInt()==0?false:true;
        // Goes through the setter, so blank or unrecognised text becomes None. A null string would
        // throw, because the setter trims it before its try block.
        setUpgradeStatus(in.readString());
        setUpgradeType(in.readString());
        hostSegmentId=in.readInt();
        creditsRequired=in.readInt();
        refreshTime=in.readInt();
        updateRequired=in.readInt()==0?false:true;
        showUpgradeStandbyList=in.readInt()==0?false:true;
        // Parcelled even though neither constructor gives it a default.
        rawScheduledDepartDateAAFormat=in.readString();
        lastSegmentOfFlight = in.readInt() == 0 ? false : true;
        allowFSN=in.readInt()==0?false:true;
        estimatedDepartTimeAsString = in.readString();
        estimatedArrivalTimeAsString = in.readString();
        scheduledDepartTimeAsString = in.readString();
        scheduledArrivalTimeAsString = in.readString();
        // Each nested Parcelable is read with its own class's loader; a null written by
        // writeToParcel comes back as null.
        changeSeatLinkInfo = in.readParcelable(ChangeSeatLinkInfo.class.getClassLoader());
        priorLegFlightInfo = in.readParcelable(PriorLegFlightInfo.class.getClassLoader());
    }
    

    /**
     * Returns 0 because the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor reads back; keep the
        // two in step.
        dest.writeString(flight);
        dest.writeInt(flightId);
        dest.writeString(operatedBy);
        dest.writeString(operatorCode);
        dest.writeString(operatorName);
        dest.writeString(marketingCarrierCode);
        dest.writeString(marketingCarrierName);
        dest.writeString(delayed);
        dest.writeString(originCity);
        dest.writeString(originAirportCode);
        // -1 encodes a null Date; the reader turns every negative value back into null.
        dest.writeLong(rawDepartTime == null ? -1 : rawDepartTime.getTime());
        dest.writeLong(rawDepartScheduledTime == null ? -1 : rawDepartScheduledTime.getTime());
        dest.writeLong(rawDepartTimeWithTimezone == null ? -1 : rawDepartTimeWithTimezone.getTime());
        dest.writeLong(rawDepartScheduledTimeWithTimezone == null ? -1 : rawDepartScheduledTimeWithTimezone.getTime());
        dest.writeInt(actualDepartTime?1:0);
        dest.writeInt(noActualOrEstDepartTime?1:0);
        dest.writeString(destinationCity);
        dest.writeString(destinationAirportCode);
        dest.writeLong(rawArriveTime == null ? -1 : rawArriveTime.getTime());
        dest.writeLong(rawArriveScheduledTime == null ? -1 : rawArriveScheduledTime.getTime());
        dest.writeLong(rawArriveTimeWithTimezone == null ? -1 : rawArriveTimeWithTimezone.getTime());
        dest.writeLong(rawArriveScheduledTimeWithTimezone == null ? -1 : rawArriveScheduledTimeWithTimezone.getTime());
        dest.writeInt(actualArriveTime?1:0);
        dest.writeInt(noActualOrEstArriveTime?1:0);
        dest.writeLong(rawBoardingTime == null ? -1 : rawBoardingTime.getTime());
        dest.writeString(schedChangeMsg);
        dest.writeInt(exitRowMsg?1:0);
        dest.writeParcelable(checkInInfo, flags);
        // Statuses are sent as text and rebuilt with valueOf, so toString must give back the
        // constant name. Null is written as a null string.
        dest.writeString(departStatus == null ? null : departStatus.toString());
        dest.writeString(arriveStatus == null ? null : arriveStatus.toString());
        dest.writeStringList(travelerIds);
        dest.writeList(drinkList);
        dest.writeString(departTerminal);
        dest.writeString(departGate);
        dest.writeString(seat);
        dest.writeString(arriveTerminal);
        dest.writeString(arriveGate);
        dest.writeString(baggageClaim);
        dest.writeString(baseMiles);
        dest.writeString(travelTime);
        dest.writeString(classType);
        dest.writeString(meals);
        dest.writeString(aircraft);
        dest.writeInt(wifiAvailable?1:0);
        dest.writeInt(upgradeEligibility?1:0);
        // Dereferenced without a check; this is safe only because upgradeStatus is never assigned
        // null.
        dest.writeString(upgradeStatus.toString());
        dest.writeString(upgradeType);
        dest.writeInt(hostSegmentId);
        dest.writeInt(creditsRequired);
        dest.writeInt(refreshTime);
        dest.writeInt(updateRequired?1:0);
        dest.writeInt(showUpgradeStandbyList?1:0);
        dest.writeString(rawScheduledDepartDateAAFormat);
        dest.writeInt(lastSegmentOfFlight ? 1 : 0);
        dest.writeInt(allowFSN ? 1 : 0);
        dest.writeString(estimatedDepartTimeAsString);
        dest.writeString(estimatedArrivalTimeAsString);
        dest.writeString(scheduledDepartTimeAsString);
        dest.writeString(scheduledArrivalTimeAsString);
        dest.writeParcelable(changeSeatLinkInfo,flags);
        dest.writeParcelable(priorLegFlightInfo,flags);
    }

    /**
     * Android's Parcelable machinery looks for this field by name to rebuild instances and arrays
     * of SegmentData.
     */
    public static final Creator<SegmentData> CREATOR = new Creator<SegmentData>() {
        public SegmentData createFromParcel(Parcel in) {
            return new SegmentData(in);
        }
    
        public SegmentData[] newArray(int size) {
            return new SegmentData[size];
        }
    };

    /**
     * Returns the distinct flight ids in the order they first appear. For example, ids 5, 5, 7, 5
     * give [5, 7]. A null list throws; an empty list gives an empty result.
     */
    public static ArrayList<Integer> parseUniqueSegmentIds(List<SegmentData> segments) {
        ArrayList<Integer> flightIds = new ArrayList<Integer>(segments.size());
        for (SegmentData segData : segments) {
            final int flightId = segData.getFlightId();
            // The int is autoboxed and contains compares with equals, so duplicates are found by
            // value. The scan is linear, so the whole method is quadratic in the number of
            // segments.
            if (!flightIds.contains(flightId)) {
                flightIds.add(flightId);
            }
        }
        return flightIds;
    }

    @Override
    public String toString() {
        // Includes only the identifying fields: id, route, scheduled times with timezone, both
        // statuses and travelers.
        return "SegmentData [flightId=" + flightId + ", originAirportCode=" + originAirportCode
                + ", rawDepartScheduledTimeWithTimezone=" + rawDepartScheduledTimeWithTimezone
                + ", destinationAirportCode=" + destinationAirportCode
                + ", rawArriveScheduledTimeWithTimezone=" + rawArriveScheduledTimeWithTimezone
                + ", departStatus=" + departStatus + ", arriveStatus=" + arriveStatus
                + ", travelerIds=" + travelerIds + "]";
    }

    public String getFlight() {
        return flight;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public int getFlightId() {
        return flightId;
    }

    public void setFlightId(int flightId) {
        this.flightId = flightId;
    }

    public String getOperatedBy() {
        return operatedBy;
    }

    public void setOperatedBy(String operatedBy) {
        this.operatedBy = operatedBy;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getMarketingCarrierCode() {
        return marketingCarrierCode;
    }

    public void setMarketingCarrierCode(String marketingCarrierCode) {
        this.marketingCarrierCode = marketingCarrierCode;
    }

    public String getMarketingCarrierName() {
        return marketingCarrierName;
    }

    public void setMarketingCarrierName(String marketingCarrierName) {
        this.marketingCarrierName = marketingCarrierName;
    }

    public String getDelayed() {
        return delayed;
    }

    public void setDelayed(String delayed) {
        this.delayed = delayed;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    /**
     * Joins the two codes with a slash, for example "DFW" and "LAX" give "DFW/LAX". A missing code
     * appears as the text "null".
     */
    public String getOandD() {
        return originAirportCode + "/" + destinationAirportCode;
    }
    
    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public Date getRawDepartTime() {
        return rawDepartTime;
    }

    public void setRawDepartTime(Date rawDepartTime) {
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

    public void setScheduledDepartTimeAsString(String time){
        this.scheduledDepartTimeAsString = time;
    }

    public void setScheduledArrivalTimeAsString(String time){
        this.scheduledArrivalTimeAsString = time;
    }

    public void setEstimatedDepartTimeAsString(String time){
        this.estimatedDepartTimeAsString = time;
    }

    public void setEstimatedArrivalTimeAsString(String time){
        this.estimatedArrivalTimeAsString = time;
    }

    public ChangeSeatLinkInfo getChangeSeatLinkInfo() {
        return changeSeatLinkInfo;
    }

    public void setChangeSeatLinkInfo(ChangeSeatLinkInfo changeSeatLinkInfo){
        this.changeSeatLinkInfo = changeSeatLinkInfo;
    }

    public PriorLegFlightInfo getPriorLegFlightInfo() {
        return priorLegFlightInfo;
    }

    public void setPriorLegFlightInfo(PriorLegFlightInfo priorLegFlightInfo){
        this.priorLegFlightInfo = priorLegFlightInfo;
    }

    public String getScheduledDepartTimeAsString(){
        return scheduledDepartTimeAsString;
    }

    public String getScheduledArrivalTimeAsString(){
        return scheduledArrivalTimeAsString;
    }

    public String getEstimatedDepartTimeAsString(){
        return estimatedDepartTimeAsString;
    }

    public String getEstimatedArrivalTimeAsString(){
        return estimatedArrivalTimeAsString;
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

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public Date getRawArriveTime() {
        return rawArriveTime;
    }
    
    public Date getRawArriveTimeWithTimezone() {
        return rawArriveTimeWithTimezone;
    }

    public void setRawArriveTime(Date rawArriveTime) {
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
    
    public void setRawArriveScheduledTime(Date rawArriveScheduledTime) {
        this.rawArriveScheduledTime = rawArriveScheduledTime;
    }

    public void setRawArriveScheduledTimeWithTimezone(Date rawArriveScheduledTimeWithTimezone) {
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

    public Date getRawBoardingTime() {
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

    public CheckInInfo getCheckInInfo() {
        return checkInInfo;
    }

    public void setCheckInInfo(CheckInInfo checkInInfo) {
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

    public List<DrinkData> getDrinkList() {
        return drinkList;
    }

    public void setDrinkList(List<DrinkData> drinkList) {
        this.drinkList = drinkList;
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
     * True only when a CheckInInfo exists and its status is exactly CHECKED_IN.
     */
    public boolean isCheckedIn() {
        return (checkInInfo != null && checkInInfo.getCheckInStatus() == CheckInStatus.CHECKED_IN) ? true : false;
    }
    
    /**
     * Works one way only: true marks the held CheckInInfo as CHECKED_IN, while false, or having no
     * CheckInInfo, changes nothing.
     */
    public void setCheckedIn(boolean checkedIn) {
        if (checkInInfo != null && checkedIn) {
            checkInInfo.setCheckInStatus(CheckInStatus.CHECKED_IN);
        }
    }
    
    /**
     * Needs all three conditions: the segment is not non-operating, a CheckInInfo exists, and its
     * status is ELIGIBLE.
     */
    public boolean canCheckIn() {
        return !isNonOperating() && checkInInfo != null && checkInInfo.getCheckInStatus() == CheckInStatus.ELIGIBLE;
    }

    /**
     * Any existing CheckInInfo is enough, whatever its status, as long as the segment is not
     * non-operating.
     */
    public boolean canViewBoardingPass() {
        return checkInInfo != null && !isNonOperating();
    }
    
    /**
     * Falls back to MwsIconType.NONE when there is no check-in data.
     */
    public MwsIconType getButtonIcon(){
        return checkInInfo != null ? checkInInfo.getButtonIcon() : MwsIconType.NONE;
    }
    
    /**
     * canViewBoardingPass is evaluated first and guarantees checkInInfo is non-null before the
     * message is read. The pass shows on home only when that message is empty.
     */
    public boolean canViewBoardingPassOnHome() {
        return canViewBoardingPass() ? StringUtils.isEmpty(checkInInfo.getBoardingPassMessage()) : false;
    }
    
    /**
     * Silently ignored when there is no CheckInInfo; the same holds for setBoardingPassMsg below.
     */
    public void setBoardingPassInfoUrl(String url) {
        if (checkInInfo != null) {
            checkInInfo.setBoardingPassInfoUrl(url);
        }
    }
    
    public String getBoardingPassInfoUrl() {
        return checkInInfo != null ? checkInInfo.getBoardingPassInfoUrl() : null;
    }
    
    public void setBoardingPassMsg(String msg) {
        if (checkInInfo != null) {
            checkInInfo.setBoardingPassMessage(msg);
        }
    }

    /**
     * Returns true at the first traveler whose status is INELIGIBLE. It returns false when there
     * is no check-in data, no traveler list, or no ineligible traveler.
     */
    public boolean hasAnyIneligibleTravelers() {
        if (checkInInfo != null && checkInInfo.getCheckInTravelers() != null) {
            Iterator<TravelerData> it = checkInInfo.getCheckInTravelers().iterator();
            while (it.hasNext()) {
                if (it.next().getCheckInStatus() == CheckInStatus.INELIGIBLE) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * True as soon as one check-in traveler has a non-empty opt-in message list; a null list
     * counts as empty.
     */
    public boolean hasOptInMsgs() {
        if (checkInInfo != null && checkInInfo.getCheckInTravelers() != null) {
            for(TravelerData traveler : checkInInfo.getCheckInTravelers()) {
                if (traveler.getOptInMsgs() != null && traveler.getOptInMsgs().size() > 0) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * True only for a non-null, non-empty message; a blank string of spaces still counts as a
     * message.
     */
    public boolean hasCheckInEligMsgs() {
        if (checkInInfo != null) {
            final String msg = checkInInfo.getCheckInEligMsg();
            return msg != null && msg.length() > 0;
        } else {
            return false;
        }
    }
    
    /**
     * The time and date getters below all format the matching raw Date through DateFormatUtils,
     * without any other processing.
     */
    public String getArriveTime() {
        return DateFormatUtils.formatTime(rawArriveTime);
    }
    
    public String getArriveDate() {
        return DateFormatUtils.formatDate(rawArriveTime);
    }
    
    public String getArriveScheduledTime() {
        return DateFormatUtils.formatTime(rawArriveScheduledTime);
    }
    
    public String getArriveScheduledDate() {
        return DateFormatUtils.formatDate(rawArriveScheduledTime);
    }
    
    public String getDepartTime() {
        return DateFormatUtils.formatTime(rawDepartTime);
    }
    
    public String getDepartDate() {
        return DateFormatUtils.formatDate(rawDepartTime);
    }
    
    public String getDepartScheduledTime() {
        return DateFormatUtils.formatTime(rawDepartScheduledTime);
    }
    
    public String getDepartScheduledDate() {
        return DateFormatUtils.formatDate(rawDepartScheduledTime);
    }
    
    public String getBoardingTime() {
        return DateFormatUtils.formatTime(rawBoardingTime);
    }

    /**
     * The flight id must always match. Origin and destination are compared only when the
     * CheckInInfo supplies them, so a null code there acts as a wildcard. For example, info with
     * flight id 12 and no codes matches any segment whose id is 12. The parameter shadows the
     * field of the same name.
     */
    public boolean matches(final CheckInInfo checkInInfo) {
        return checkInInfo != null &&
                checkInInfo.getFlightId() == flightId &&
                (checkInInfo.getOriginCode() == null || StringUtils.areEqual(originAirportCode, checkInInfo.getOriginCode())) &&
                (checkInInfo.getDestCode() == null || StringUtils.areEqual(destinationAirportCode, checkInInfo.getDestCode()));
    }
    
    public boolean isWifiAvailable() {
        return wifiAvailable;
    }
    
    public void setWifiAvailable(boolean wifiAvailable) {
        this.wifiAvailable = wifiAvailable;
    }

    @Deprecated
    public boolean isUpgradeEligibility() {
        return upgradeEligibility;
    }
    
    /**
     * Writes the same flag that the deprecated isUpgradeEligibility reads.
     */
    public void setUpgradeElibgibility(boolean upgradeEligiblity){
    	this.upgradeEligibility = upgradeEligiblity;
    }

    public UpgradeStatus getUpgradeStatus() {
        return upgradeStatus;
    }
    
    /**
     * Maps service text to the enum. Blank text gives None, a constant name gives that constant,
     * and anything else gives None. The argument must not be null.
     */
    public void setUpgradeStatus(String upgradeStatus) {
        // trim runs outside the try block, so a null argument throws NullPointerException instead
        // of falling back to None.
        if (upgradeStatus.trim().length() == 0) {
            this.upgradeStatus = UpgradeStatus.None;
        } else {
            try {
                // valueOf is case sensitive: "Confirmed" gives Confirmed, but "confirmed" throws,
                // is caught, and gives None.
                this.upgradeStatus = UpgradeStatus.valueOf(upgradeStatus);
            } catch(Exception e) {
                this.upgradeStatus = UpgradeStatus.None;
            }
        }
    }
    
    public String getUpgradeType() {
        return upgradeType;
    }
    
    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }
    
    public int getHostSegmentId() {
        return hostSegmentId;
    }
    
    public void setHostSegmentId(int hostSegmentId) {
        this.hostSegmentId = hostSegmentId;
    }
    
    public int getCreditsRequired() {
        return creditsRequired;
    }
    
    public void setCreditsRequired(int creditsRequired) {
        this.creditsRequired = creditsRequired;
    }
    
    public int getRefreshTime() {
        return refreshTime;
    }
    
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
    
    public boolean isUpdateRequired() {
        return updateRequired;
    }
    
    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public void setAllowFSN(boolean allowFSN) {
        this.allowFSN = allowFSN;
    }
    
    public boolean isAllowFSN() {
        return allowFSN;
    }
    
    public boolean isShowUpgradeStandbyList(){
    	return showUpgradeStandbyList;
    }
    
    public void setShowUpgradeStandbyList(boolean showUpgradeStandbyList){
    	this.showUpgradeStandbyList = showUpgradeStandbyList;
    }
    
    public String getRawScheduledDepartDateAAFormat(){
    	return rawScheduledDepartDateAAFormat;
    }
    
    public void setRawScheduledDepartDateAAFormat(String rawScheduledDepartDateAAFormat){
    	this.rawScheduledDepartDateAAFormat = rawScheduledDepartDateAAFormat;
    }

    public void setLastSegmentOfFlight(boolean lastSegment) {
        this.lastSegmentOfFlight = lastSegment;
    }

    public boolean isLastSegmentOfFlight() {
        return this.lastSegmentOfFlight;
    }
    
	public String getRawArriveStatus() {
		return rawArriveStatus;
	}

	public void setRawArriveStatus(String rawArriveStatus) {
		this.rawArriveStatus = rawArriveStatus;
	}

	public String getRawDepartStatus() {
		return rawDepartStatus;
	}

	public void setRawDepartStatus(String rawDepartStatus) {
		this.rawDepartStatus = rawDepartStatus;
	}
	
	/**
	 * Reads the non-operating flag from the CheckInInfo and defaults to false when there is none.
	 * canCheckIn and canViewBoardingPass both depend on it.
	 */
	public boolean isNonOperating() {
	    return checkInInfo != null ? checkInInfo.getNonOperating() : false;
	}
}
