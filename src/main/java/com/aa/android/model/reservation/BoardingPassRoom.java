/*
 * Models one passenger's boarding pass for one flight segment, stored through the ORMLite table
 * annotation and Room type converters and passed between Android components as a Parcelable.
 * Instances come from parsed check-in entries, from flight and segment data, or from a
 * BoardingPass model, and the first three of those paths derive boardingPassKey from name, PNR,
 * traveler id, flight number and departure airport. The static parse methods flatten check-in JSON
 * into CheckInResponseData entries, throw an ErrorMessageException when an entry carries a
 * check-in error, and save each cabin class name in a private SharedPreferences file keyed by
 * serial number, which getCabinClassName later reads. Dates are held as AADateTime wrappers, with
 * raw java.util.Date fallbacks that the date getters convert lazily on first read. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.aa.android.model.reservation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.AAJsonUtils;
import com.aa.android.aabase.util.AANumUtils;
import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.typeconverters.AADateTimeTypeConverter;
import com.aa.android.database.typeconverters.DateTypeConverter;
import com.aa.android.model.AAError;
import com.aa.android.model.util.CheckInResponseList;
import com.aa.android.util.BusinessUtils;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ComposeLayoutHelpers;

/**
 * Natural ordering (compareTo) looks only at travelerId, so two passes for the same traveler on
 * different flights compare as equal.
 */
@DatabaseTable(tableName = "boarding_passes")
public class BoardingPassRoom implements Parcelable, Comparable<BoardingPassRoom> {
    private static final String TAG = BoardingPassRoom.class.getSimpleName();
    /**
     * Private SharedPreferences file that maps a serial number to a cabin class name;
     * setCabinClassName writes it during parsing and getCabinClassName reads it.
     */
    private static final String CABIN_PREFS_FILE = "com.aa.android.mbp_cabin";
    /**
     * 45 minutes in milliseconds (45 × 60000 = 2,700,000); the CheckInResponseData constructor
     * keeps this offset when either the depart or the boarding time is missing.
     */
    private static final long DEFAULT_BOARDING_TIME_OFFSET = 45 * 60000;

    /**
     * Row id; none of the data constructors set it, so it stays 0 until setId or the Parcel
     * constructor assigns it.
     */
    private int id;
    /**
     * Built by buildBoardingPassKey in the data constructors, or copied unchanged from a
     * BoardingPass or a Parcel; later changes to name, PNR or flight fields do not rebuild it.
     */
    private String boardingPassKey;
    private String flightKey;
    /**
     * Also the key under which the cabin class name is kept in the cabin preferences file.
     */
    private String serialNumber;
    private String groupNum;

    private boolean registeredForPush;
    private boolean isSelectee;
    @Nullable
    private String selecteeMessage;
    @Ignore
    private boolean isOAFlight;
    @Ignore
    private boolean isIneligibleAirport;

    /**
     * Tri-state: null means unknown, and getRouteType treats it like false; writeToParcel also
     * writes null as false.
     */
    @Nullable
    private Boolean isInternational;
    @Nullable
    private Boolean carrierConnectEligible;

    private String aaNumber;
    private String pnr;
    private String flight;
    private String firstName;
    private String lastName;
    private String travelerId;
    /**
     * When null, getDepartDate converts rawDepartDate instead.
     */
    @TypeConverters(AADateTimeTypeConverter.class)
    private AADateTime departDate;
    @TypeConverters(AADateTimeTypeConverter.class)
    private AADateTime scheduledDepartDate;
    @TypeConverters(AADateTimeTypeConverter.class)
    private AADateTime boardingDate;
    /**
     * 1-based month and day of month of departDate, set by setMonthAndDay; they remain 0 when no
     * depart date was available at construction.
     */
    private int month;
    private int day;
    private String seat;
    private String gate;
    private String departTerminal;
    private boolean priorityAccess;

    private String departAirportCode;
    private String departCity;
    private String arriveAirportCode;
    private String arriveCity;
    private boolean exitRow;
    private boolean wifiAvailable;
    @Ignore
    private boolean hasDrink;
    private String duration;
    private String line1;
    private String line2;
    private String line3;
    private boolean tsaKnownPax;
    private String lapInfant;
    private boolean airPass;
    private String flightStatus;
    private String carrierCode;
    @Ignore
    private byte[] barcodeBytes;
    /**
     * Set by setSeat when the seat changes; only setBarcodeDirty clears it.
     */
    private boolean barcodeDirty;
    /**
     * Kept as a Bitmap; getBarcodeBytes encodes it and setBarcodeBytes decodes into it, and a null
     * image makes failedToDownload return true.
     */
    @Ignore
    private Bitmap barcodeImage;
    /**
     * Milliseconds from boarding to departure; the CheckInResponseData constructor rounds it to a
     * multiple of 5 minutes.
     */
    private long boardingTimeOffset;
    @TypeConverters(DateTypeConverter.class)
    private Date lastUpdated;
    /**
     * Plain Date inputs that the matching getters wrap with AADateTime.localDate once and then set
     * to null.
     */
    @Ignore
    private Date rawDepartDate;
    @Ignore
    private Date rawBoardingDate;
    /**
     * Holds one of the Reminder constants; see setReminderState for the rule on STATE_DISMISSED.
     */
    private int reminderState;
    private int segmentId;
    @Nullable
    private String crossReferencePNR;
    private String operatorCode;
    private String partnerFlightNumber;
    private String partnerCarrierCode;
    /**
     * Filled lazily by getReminderDate unless setReminderDate supplies a value first.
     */
    @Ignore
    private Date reminderDate;
    @Nullable
    private Boolean isFirstSegment;
    @Nullable
    private Boolean isOaSegment;
    @Nullable
    private String selecteeTitle;
    @Nullable
    private String logoUrl;

    /**
     * Android's Parcelable machinery reads this field by name; it rebuilds instances through the
     * Parcel constructor.
     */
    @Ignore
    public static final Creator CREATOR = new Creator();

    /**
     * Leaves every field at its default; no key, dates or month and day are derived.
     */
    public BoardingPassRoom() {
    }

    /**
     * Builds a pass from one entry produced by parseBoardingPassList, copying the entry's values
     * and then deriving dates, offset, month and day, and the key.
     */
    public BoardingPassRoom(CheckInResponseData item) {
        aaNumber = item.getLoyaltyNumber();
        pnr = item.getPnr();
        flight = item.getFlight();
        firstName = item.getFirstName();
        lastName = item.getLastName();
        travelerId = item.getTravelerId();
        seat = item.getSeatNum();
        gate = item.getGate();
        departTerminal = item.getDepartureTerminal();
        priorityAccess = item.isPriorityAccess();
        groupNum = item.getGroupNumber();

        departAirportCode = item.getDepartAirportCode();
        departCity = item.getDepartCity();
        arriveAirportCode = item.getArriveAirportCode();
        arriveCity = item.getArriveCity();

        exitRow = item.isExitRow();
        wifiAvailable = item.isWifiAvailable();
        hasDrink = item.hasDrink();
        duration = item.getDuration();
        line1 = item.getLine1();
        line2 = item.getLine2();
        line3 = item.getLine3();
        tsaKnownPax = item.isTsaKnownPax();
        lapInfant = item.getLapInfant();
        airPass = item.isAirPass();
        flightStatus = item.getFlightStatus();
        crossReferencePNR = item.getCrossReferencePNR();
        segmentId = item.getSegmentId();
        operatorCode = item.getOperatorCode();
        partnerFlightNumber = item.getPartnerFlightNumber();
        partnerCarrierCode = item.getPartnerCarrierCode();
        isSelectee = item.isSelectee();
        selecteeMessage = item.getSelecteeMessage();
        isFirstSegment = item.isFirstSegment();

        // Actual and scheduled departure both start from the same raw depart time here.
        setDepartDate(item.getRawDepartDate() == null ? null : item.getRawDepartDate().getDateTime());
        setScheduledDepartDate(item.getRawDepartDate() == null ? null : item.getRawDepartDate().getDateTime());
        setBoardingDate(item.getBoardingTime() != null ? item.getBoardingTime().getDateTime() : null);
        // Falls back to the operator code when the entry has no carrier code.
        setCarrierCode(item.getCarrierCode() != null ? item.getCarrierCode() : item.getOperatorCode());

        boardingTimeOffset = DEFAULT_BOARDING_TIME_OFFSET;
        // Both dates are needed; otherwise the 45-minute default stays. Example: depart 10:00 and
        // board 9:20 give a 40-minute difference, already a multiple of 5, so the offset is
        // 2,400,000 ms.
        if (departDate != null && boardingDate != null) {
            long delta = departDate.getTime() - boardingDate.getTime();
            // toMinutes truncates, so a difference of 47 min 59 s counts as 47 minutes before
            // rounding to a multiple of 5.
            long mins = TimeUnit.MILLISECONDS.toMinutes(delta);
            long offset = AANumUtils.nearestMultiple(mins, 5);
            boardingTimeOffset = TimeUnit.MINUTES.toMillis(offset);
        }

        // Must follow setDepartDate, since it reads the departDate field that call fills.
        setMonthAndDay(departDate);

        String shortenedFlightNumber = buildBoardingPassKeyFlightNumber(flight, isOaSegment, partnerFlightNumber);
        // The key is computed once, from the constructor's values at this point.
        boardingPassKey = buildBoardingPassKey(firstName, lastName, pnr, travelerId, shortenedFlightNumber, departAirportCode);
        flightKey = item.getFlightKey();
        serialNumber = item.getSerialNumber(); // may be null
        // Check-in entries store an explicit false rather than leaving eligibility unknown.
        carrierConnectEligible = false;
    }

    /**
     * Builds a pass from flight and segment data; without segmentData only identity fields,
     * aaNumber, flightKey, the key and priorityAccess are set.
     */
    public BoardingPassRoom(String firstName, String lastName, String pnr, String travelerId, String flight,
                            String departAirportCode, String flightKey, FlightData flightData, SegmentData segmentData) {
        // Looks up the loyalty number for this traveler inside flightData.
        this.aaNumber = BusinessUtils.getAANumberFromFlightData(flightData, travelerId);
        this.pnr = pnr;
        this.flight = flight;
        this.firstName = firstName;
        this.lastName = lastName;
        this.travelerId = travelerId;
        this.departAirportCode = departAirportCode;
        this.flightKey = flightKey;
        String shortenedFlightNumber = buildBoardingPassKeyFlightNumber(flight, segmentData != null ? segmentData.isOaSegment() : null, segmentData != null ? segmentData.getPartnerFlightNumber() : null);
        boardingPassKey = buildBoardingPassKey(firstName, lastName, pnr, travelerId, shortenedFlightNumber, departAirportCode);
        // Both flight-data constructors and the BoardingPass copy start with priority access on.
        priorityAccess = true;

        if (segmentData != null) {
            // The Context from the app-wide helper is used only to render the depart status
            // display name.
            Context context = AALibUtils.get().getContext();
            // The segment's raw times go to the setters unchanged, whereas the Context constructor
            // calls getDateTime() on each first and so needs all three non-null.
            setDepartDate(segmentData.getRawDepartTime());
            setScheduledDepartDate(segmentData.getRawDepartScheduledTime());
            setBoardingDate(segmentData.getRawBoardingTime());
            seat = BusinessUtils.getSeatNumber(flightData, segmentData, travelerId);
            gate = segmentData.getDepartGate();
            // Segment data carries no terminal, so a fixed "--" is stored.
            departTerminal = "--";
            // Replaces the departAirportCode argument with the segment's origin, after the key was
            // already built from the argument.
            this.departAirportCode = segmentData.getOriginAirportCode();
            departCity = segmentData.getOriginCity();
            arriveAirportCode = segmentData.getDestinationAirportCode();
            arriveCity = segmentData.getDestinationCity();
            wifiAvailable = segmentData.isWifiAvailable();
            // getDepartStatus() must be non-null here, or this line throws.
            flightStatus = segmentData.getDepartStatus().getDisplayName(context);
            carrierCode = segmentData.getDisplayOperatorCode();
            // Runs after setDepartDate so month and day come from the segment's depart time.
            setMonthAndDay(departDate);
            segmentId = segmentData.getFlightId();
            crossReferencePNR = segmentData.getOtherGDSCrossReferencePNR();
            operatorCode = segmentData.getOperatorCode();
            partnerFlightNumber = segmentData.getPartnerFlightNumber();
            partnerCarrierCode = segmentData.getPartnerCarrierCode();
            isFirstSegment = segmentData.isFirstSegment();
            isOaSegment = segmentData.isOaSegment();
            carrierConnectEligible = segmentData.getCarrierConnectEligible();
            // flightData must be non-null whenever segmentData is, because it is dereferenced
            // here.
            isInternational = flightData.isInternational();
        }
    }

    /**
     * Same mapping as the previous constructor, but the Context is passed in, flightKey is left
     * unset, and each raw segment time is unwrapped with getDateTime().
     */
    public BoardingPassRoom(Context context, String firstName, String lastName, String pnr, String travelerId,
                            String flight, String departAirportCode, FlightData flightData, SegmentData segmentData) {
        this.aaNumber = BusinessUtils.getAANumberFromFlightData(flightData, travelerId);
        this.pnr = pnr;
        this.flight = flight;
        this.firstName = firstName;
        this.lastName = lastName;
        this.travelerId = travelerId;
        this.departAirportCode = departAirportCode;
        String shortenedFlightNumber = buildBoardingPassKeyFlightNumber(flight, segmentData != null ? segmentData.isOaSegment() : null, segmentData != null ? segmentData.getPartnerFlightNumber() : null);
        boardingPassKey = buildBoardingPassKey(firstName, lastName, pnr, travelerId, shortenedFlightNumber, departAirportCode);
        priorityAccess = true;

        if (segmentData != null) {
            // All three raw segment times must be non-null, since getDateTime() is called on each.
            setDepartDate(segmentData.getRawDepartTime().getDateTime());
            setScheduledDepartDate(segmentData.getRawDepartScheduledTime().getDateTime());
            setBoardingDate(segmentData.getRawBoardingTime().getDateTime());

            seat = BusinessUtils.getSeatNumber(flightData, segmentData, travelerId);

            gate = segmentData.getDepartGate();
            departTerminal = "--";
            this.departAirportCode = segmentData.getOriginAirportCode();
            departCity = segmentData.getOriginCity();
            arriveAirportCode = segmentData.getDestinationAirportCode();
            arriveCity = segmentData.getDestinationCity();
            wifiAvailable = segmentData.isWifiAvailable();
            flightStatus = segmentData.getDepartStatus().getDisplayName(context);
            carrierCode = segmentData.getDisplayOperatorCode();
            segmentId = segmentData.getFlightId();
            crossReferencePNR = segmentData.getOtherGDSCrossReferencePNR();
            operatorCode = segmentData.getOperatorCode();
            partnerFlightNumber = segmentData.getPartnerFlightNumber();
            partnerCarrierCode = segmentData.getPartnerCarrierCode();
            isFirstSegment = segmentData.isFirstSegment();
            isOaSegment = segmentData.isOaSegment();
            carrierConnectEligible = segmentData.getCarrierConnectEligible();
            isInternational = flightData.isInternational();

            // Placed after the date setters so month and day reflect the new depart date.
            setMonthAndDay(departDate);
        }
    }

    /*
        Convert a BoardingPass model to BoardingPassRoom.
         */
    public BoardingPassRoom(BoardingPass boardingPass) {
        aaNumber = boardingPass.getAaNumber();
        pnr = boardingPass.getPnr();
        flight = boardingPass.getFlight();
        firstName = boardingPass.getFirstName();
        lastName = boardingPass.getLastName();
        travelerId = boardingPass.getTravelerId();
        departAirportCode = boardingPass.getDepartAirportCode();
        flightKey = boardingPass.getFlightKey();
        // The key is copied as-is rather than rebuilt from the copied fields.
        boardingPassKey = boardingPass.getBoardingPassKey();
        priorityAccess = true;

        setDepartDate(boardingPass.getDepartDate());
        setScheduledDepartDate(boardingPass.getScheduledDepartDate());
        setBoardingDate(boardingPass.getBoardingDate());

        seat = boardingPass.getSeat();

        gate = boardingPass.getGate();
        // A fixed "--" terminal is stored whatever the source pass holds.
        departTerminal = "--";
        departAirportCode = boardingPass.getDepartAirportCode();
        departCity = boardingPass.getDepartCity();
        arriveAirportCode = boardingPass.getArriveAirportCode();
        arriveCity = boardingPass.getArriveCity();
        wifiAvailable = boardingPass.isWifiAvailable();
        flightStatus = boardingPass.getFlightStatus();
        carrierCode = boardingPass.getCarrierCode();
        // Runs after setDepartDate so month and day match the copied depart date.
        setMonthAndDay(departDate);

        isSelectee = boardingPass.isSelectee();
        selecteeMessage = boardingPass.getSelecteeMessage();
        selecteeTitle = boardingPass.getSelecteeTitle();
        segmentId = boardingPass.getSegmentId();
        crossReferencePNR = boardingPass.getCrossReferencePNR();
        operatorCode = boardingPass.getOperatorCode();
        partnerFlightNumber = boardingPass.getPartnerFlightNumber();
        partnerCarrierCode = boardingPass.getPartnerCarrierCode();
        logoUrl = boardingPass.getLogoUrl();
        isFirstSegment = boardingPass.getIsFirstSegment();
        isOaSegment = boardingPass.getIsOaSegment();
        carrierConnectEligible = boardingPass.getCarrierConnectEligible();
        isInternational = boardingPass.getIsInternational();
    }

    /**
     * Joins the six parts with underscores, trimming only the first name; e.g. ("JANE ", "DOE",
     * "ABC123", "1", "100", "DFW") gives "JANE_DOE_ABC123_1_100_DFW". A null first name throws
     * NullPointerException, and any other null part becomes the text "null".
     */
    public static String buildBoardingPassKey(String firstName, String lastName, String pnr,
                                              String travelerId, String flight, String departAirportCode) {
        String boardingPassKey = String.format("%s_%s_%s_%s_%s_%s",
            firstName.trim(),
            lastName, pnr,
            travelerId,
            flight,
            departAirportCode);
        // Debug log of the finished key.
        DebugLog.d(TAG, "built boardingPassKey: %s", boardingPassKey);
        return boardingPassKey;
    }

    /**
     * Collects the titles and texts of all checkinError nodes and throws them as one
     * ErrorMessageException.
     * <p>
     * Several errors are joined into the same string fields with a ^ delimiter, so an entry without a
     * title or text still keeps its place in the delimited strings.
     *
     * @param boardingPassesArray entries whose passengerCheckins nodes are searched for checkinError nodes
     * @throws org.json.JSONException
     * @throws AAError.ErrorMessageException always, carrying the collected titles and texts
     */
    private static void getAllCheckInErrorsAndThrowException(JSONArray boardingPassesArray) throws JSONException, AAError.ErrorMessageException {
        // Since there could be multiple errors, concatenate them into the same strings for separation later,
        // using ^ delimiter.
        String errorTitle = "";
        String errorText = "";
        for (int i = 0; i < boardingPassesArray.length(); i++) {
            // getJSONArray throws JSONException when an entry lacks passengerCheckins.
            JSONArray passengerCheckinArray = boardingPassesArray.getJSONObject(i).getJSONArray("passengerCheckins");
            for (int j = 0; j < passengerCheckinArray.length(); j++) {
                JSONObject passengerCheckin = passengerCheckinArray.getJSONObject(j);
                // isNull is true for a missing key as well as a JSON null, so such entries add
                // only a delimiter.
                if (!passengerCheckin.isNull("checkinError")) {
                    JSONObject checkinError = passengerCheckin.getJSONObject("checkinError");
                    String title = checkinError.optString("title");
                    String text = checkinError.optString("text");
                    //Add the text and title to the list to be built into an ErrorMessageException
                    if (!Objects.isNullOrEmpty(text)) {
                        errorText = ComposeLayoutHelpers.append(errorText, text);
                        if (!Objects.isNullOrEmpty(title)) {
                            errorTitle = ComposeLayoutHelpers.append(errorTitle, title);
                        }
                    }
                }
                // Add ^ delimiter if another entry follows this one
                if (j + 1 < passengerCheckinArray.length() || i + 1 < boardingPassesArray.length()) {
                    errorText = ComposeLayoutHelpers.append(errorText, "^");
                    errorTitle = ComposeLayoutHelpers.append(errorTitle, "^");
                }
            }
        }
        // Runs whether or not any error text was collected.
        throw new AAError.ErrorMessageException(errorTitle, errorText);
    }

    /**
     * A non-null date stores a new AADateTime wrapper, so after such a call the raw fallback in
     * getBoardingDate no longer applies.
     */
    public void setBoardingDate(DateTime date) {
        boardingDate = date == null ? null : new AADateTime(date);
    }

    @Nullable
    public AADateTime getBoardingDate() {
        // On the first read with no boardingDate, the raw Date is wrapped and cached and the raw
        // value dropped, so a later setRawBoardingDate matters only if boardingDate becomes null
        // again.
        if (boardingDate == null && rawBoardingDate != null) {
            boardingDate = AADateTime.localDate(rawBoardingDate);
            rawBoardingDate = null;
        }
        return boardingDate;
    }

    /**
     * Reads the name that setCabinClassName stored under this serial number; returns "" when there
     * is no Context or no stored name.
     */
    @NonNull
    public String getCabinClassName() {
        String name = null;
        SharedPreferences prefs = getCabinPrefs();
        if (prefs != null) {
            name = prefs.getString(serialNumber, "");
        }
        return name == null ? "" : name;
    }

    /**
     * A non-null date stores a new AADateTime wrapper, so after such a call the raw fallback in
     * getDepartDate no longer applies.
     */
    public void setDepartDate(DateTime date) {
        departDate = date == null ? null : new AADateTime(date);
    }

    @Nullable
    public AADateTime getDepartDate() {
        // Converts rawDepartDate once and then drops it; getScheduledDepartDate reads the same raw
        // value.
        if (departDate == null && rawDepartDate != null) {
            departDate = AADateTime.localDate(rawDepartDate);
            rawDepartDate = null;
        }
        return departDate;
    }

    @Nullable
    public Date getReminderDate() {
        // Calls getDepartDate() first so the raw fallback fills departDate before the next line
        // reads the field directly.
        if (reminderDate == null && getDepartDate() != null) {
            // Four hours in milliseconds, negated: 4 × 60 × 60 × 1000 = 14,400,000; it fits in an
            // int, so the cast keeps the value.
            long fourHrs = -14400000;
            // The result is cached, so a later change to the depart date does not move it unless
            // setReminderDate(null) is called first.
            reminderDate = DateUtils.addMilliseconds(departDate.toDate(), (int) fourHrs);
        }
        return reminderDate;
    }

    public void setScheduledDepartDate(DateTime date) {
        scheduledDepartDate = date == null ? null : new AADateTime(date);
    }

    @Nullable
    public AADateTime getScheduledDepartDate() {
        // Shares rawDepartDate with getDepartDate, and whichever getter runs first consumes it, so
        // the other then returns its own field unchanged.
        if (scheduledDepartDate == null && rawDepartDate != null) {
            scheduledDepartDate = AADateTime.localDate(rawDepartDate);
            rawDepartDate = null;
        }
        return scheduledDepartDate;
    }

    public int getReminderState() {
        return reminderState;
    }

    /**
     * STATE_DISMISSED is final: once reached, every later call is ignored, including one that sets
     * an earlier state.
     */
    public void setReminderState(int setReminderState) {
        if (reminderState != Reminder.STATE_DISMISSED) {
            reminderState = setReminderState;
        }
    }

    /**
     * reminderState stores these as plain ints in the Parcel and the table, so existing values
     * must keep their numbers.
     */
    public static final class Reminder {
        private Reminder() {}

        public static final int STATE_UNSCHEDULED = 0;
        public static final int STATE_SCHEDULED = 1;
        public static final int STATE_SHOWING = 2;
        public static final int STATE_NO_CONNECTION = 3;
        public static final int STATE_DISMISSED = 4;
    }

    public boolean isSelectee() {
        return isSelectee;
    }

    /**
     * Stores the given wrapper itself and accepts null; the Parcel constructor uses these
     * AADateTime overloads.
     */
    public void setBoardingDate(AADateTime date) {
        boardingDate = date;
    }

    public void setDepartDate(AADateTime date) {
        departDate = date;
    }

    public void setScheduledDepartDate(AADateTime date) {
        scheduledDepartDate = date;
    }

    /**
     * Marks the barcode dirty when there was no seat before or the seat changes ignoring case:
     * "12a" to "12A" leaves the flag alone, "12A" to "14C" or "12A" to null sets it.
     */
    public void setSeat(String seat) {
        String originalSeat = this.seat;
        this.seat = seat;
        if (originalSeat == null || !originalSeat.equalsIgnoreCase(seat)) {
            setBarcodeDirty(true);
        }
    }

    /**
     * Reports only whether the key, serial number, flight key and barcode are null, not their
     * values.
     */
    @Override
    public String toString() {
        return String.format("%s [boardingPassKey isNull? %s, serialNumber isNull? %s, flightKey isNull? %s, barcodeImage isNull? %s]",
            super.toString(),
            boardingPassKey == null,
            serialNumber == null,
            flightKey == null,
            barcodeImage == null);
    }

    /**
     * Order here must match the Parcel constructor exactly; adding or moving a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(boardingPassKey);
        dest.writeString(flightKey);
        dest.writeString(serialNumber);

        AAParcelUtils.writeBoolean(registeredForPush, dest);
        dest.writeString(aaNumber);
        dest.writeString(pnr);
        dest.writeString(flight);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(travelerId);
        // Each date is written as a Parcelable and may be null.
        dest.writeParcelable(departDate, 0);
        dest.writeParcelable(scheduledDepartDate, 0);
        dest.writeParcelable(boardingDate, 0);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeString(seat);
        dest.writeString(gate);
        dest.writeString(departTerminal);
        AAParcelUtils.writeBoolean(priorityAccess, dest);
        dest.writeString(groupNum);
        dest.writeString(departAirportCode);
        dest.writeString(departCity);
        dest.writeString(arriveAirportCode);
        dest.writeString(arriveCity);

        AAParcelUtils.writeBoolean(exitRow, dest);
        AAParcelUtils.writeBoolean(wifiAvailable, dest);
        AAParcelUtils.writeBoolean(hasDrink, dest);

        dest.writeString(duration);
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(line3);

        AAParcelUtils.writeBoolean(tsaKnownPax, dest);
        dest.writeString(lapInfant);
        AAParcelUtils.writeBoolean(airPass, dest);

        dest.writeString(flightStatus);
        dest.writeString(carrierCode);
        AAParcelUtils.writeBoolean(barcodeDirty, dest);
        // The full barcode bitmap travels in the Parcel.
        dest.writeParcelable(barcodeImage, 0);
        dest.writeLong(boardingTimeOffset);
        // 0 encodes a null lastUpdated.
        dest.writeLong(lastUpdated == null ? 0 : lastUpdated.getTime());
        dest.writeInt(reminderState);
        // These flags use writeInt rather than AAParcelUtils, so the reader must use readInt for
        // them.
        dest.writeInt(isSelectee ? 1 : 0);
        dest.writeString(selecteeMessage);
        dest.writeInt(isOAFlight ? 1 : 0);
        dest.writeInt(isIneligibleAirport ? 1 : 0);
        dest.writeInt(segmentId);
        dest.writeString(crossReferencePNR);
        dest.writeString(operatorCode);
        dest.writeString(partnerFlightNumber);
        dest.writeString(partnerCarrierCode);
        // Null Booleans are written as false, so after a round trip unknown and false look the
        // same.
        AAParcelUtils.writeBoolean(isFirstSegment != null && isFirstSegment, dest);
        AAParcelUtils.writeBoolean(isOaSegment != null && isOaSegment, dest);
        AAParcelUtils.writeBoolean(carrierConnectEligible != null && carrierConnectEligible, dest);
        AAParcelUtils.writeBoolean(isInternational != null && isInternational, dest);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public BoardingPassRoom(Parcel in) {
        id = in.readInt();
        boardingPassKey = in.readString();
        flightKey = in.readString();
        serialNumber = in.readString();
        registeredForPush = AAParcelUtils.readBoolean(in);
        aaNumber = in.readString();
        pnr = in.readString();
        flight = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        travelerId = in.readString();
        // The casts pick the AADateTime setter overloads, which store the read value as is, null
        // included.
        setDepartDate((AADateTime) in.readParcelable(AADateTime.class.getClassLoader()));
        setScheduledDepartDate((AADateTime) in.readParcelable(AADateTime.class.getClassLoader()));
        setBoardingDate((AADateTime) in.readParcelable(AADateTime.class.getClassLoader()));
        month = in.readInt();
        day = in.readInt();
        seat = in.readString();
        gate = in.readString();
        departTerminal = in.readString();
        priorityAccess = AAParcelUtils.readBoolean(in);
        groupNum = in.readString();
        departAirportCode = in.readString();
        departCity = in.readString();
        arriveAirportCode = in.readString();
        arriveCity = in.readString();

        exitRow = AAParcelUtils.readBoolean(in);
        wifiAvailable = AAParcelUtils.readBoolean(in);
        hasDrink = AAParcelUtils.readBoolean(in);

        duration = in.readString();
        line1 = in.readString();
        line2 = in.readString();
        line3 = in.readString();

        tsaKnownPax = AAParcelUtils.readBoolean(in);
        lapInfant = in.readString();
        airPass = AAParcelUtils.readBoolean(in);

        flightStatus = in.readString();
        carrierCode = in.readString();

        barcodeDirty = AAParcelUtils.readBoolean(in);
        barcodeImage = in.readParcelable(Bitmap.class.getClassLoader());
        boardingTimeOffset = in.readLong();
        long time = in.readLong();
        // A stored 0 becomes null.
        lastUpdated = time == 0 ? null : new Date(time);
        reminderState = in.readInt();
        isSelectee = in.readInt() != 0;
        selecteeMessage = in.readString();
        isOAFlight = in.readInt() != 0;
        isIneligibleAirport = in.readInt() != 0;
        segmentId = in.readInt();
        crossReferencePNR = in.readString();
        operatorCode = in.readString();
        partnerFlightNumber = in.readString();
        partnerCarrierCode = in.readString();
        isFirstSegment = AAParcelUtils.readBoolean(in);
        isOaSegment = AAParcelUtils.readBoolean(in);
        carrierConnectEligible = AAParcelUtils.readBoolean(in);
        isInternational = AAParcelUtils.readBoolean(in);
    }

    /**
     * Creates instances through the Parcel constructor and arrays of the requested size.
     */
    private static final class Creator implements Parcelable.Creator<BoardingPassRoom> {

        @Override
        public BoardingPassRoom createFromParcel(Parcel source) {
            return new BoardingPassRoom(source);
        }

        @Override
        public BoardingPassRoom[] newArray(int size) {
            return new BoardingPassRoom[size];
        }
    }

    public String getAaNumber() {
        return aaNumber;
    }

    public String getPnr() {
        return pnr;
    }

    public String getFlight() {
        return flight;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTravelerId() {
        return travelerId;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getSeat() {
        return seat;
    }

    public String getGate() {
        return gate;
    }

    public String getDepartTerminal() {
        return departTerminal;
    }

    public boolean isPriorityAccess() {
        return priorityAccess;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public String getDepartCity() {
        return departCity;
    }

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public boolean isExitRow() {
        return exitRow;
    }

    public boolean isWifiAvailable() {
        return wifiAvailable;
    }

    public boolean hasDrink() {
        return hasDrink;
    }

    public boolean getHasDrink() {
        return hasDrink;
    }

    public String getDuration() {
        return duration;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public boolean isTsaKnownPax() {
        return tsaKnownPax;
    }

    public String getLapInfant() {
        return lapInfant;
    }

    public boolean isAirPass() {
        return airPass;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * Encodes barcodeImage to PNG bytes on each call.
     */
    public byte[] getBarcodeBytes() {
        return AADrawUtils.toPngBytes(barcodeImage);
    }

    public boolean isBarcodeDirty() {
        return barcodeDirty;
    }

    public Bitmap getBarcodeImage() {
        return barcodeImage;
    }

    public long getBoardingTimeOffset() {
        return boardingTimeOffset;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public Date getRawBoardingDate() {
        return rawBoardingDate;
    }

    public Date getRawDepartDate() {
        return rawDepartDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    @Nullable
    public String getCrossReferencePNR() {
        return crossReferencePNR;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getPartnerFlightNumber() {
        return partnerFlightNumber;
    }

    public String getPartnerCarrierCode() {
        return partnerCarrierCode;
    }

    public int getId() {
        return id;
    }

    public String getBoardingPassKey() {
        return boardingPassKey;
    }

    public String getFlightKey() {
        return flightKey;
    }

    /**
     * e.g. "DFW/LAX"; a null code appears as the text "null".
     */
    public String getTitle() {
        return departAirportCode + "/" + arriveAirportCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAaNumber(String aaNumber) {
        this.aaNumber = aaNumber;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTravelerId(String travelerId) {
        this.travelerId = travelerId;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public void setDepartTerminal(String departTerminal) {
        this.departTerminal = departTerminal;
    }

    public void setPriorityAccess(boolean priorityAccess) {
        this.priorityAccess = priorityAccess;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public void setArriveAirportCode(String arriveAirportCode) {
        this.arriveAirportCode = arriveAirportCode;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    public void setExitRow(boolean exitRow) {
        this.exitRow = exitRow;
    }

    public void setWifiAvailable(boolean wifiAvailable) {
        this.wifiAvailable = wifiAvailable;
    }

    public void setHasDrink(boolean hasDrink) {
        this.hasDrink = hasDrink;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public void setTsaKnownPax(boolean tsaKnownPax) {
        this.tsaKnownPax = tsaKnownPax;
    }

    public void setLapInfant(String lapInfant) {
        this.lapInfant = lapInfant;
    }

    public void setAirPass(boolean airPass) {
        this.airPass = airPass;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    /**
     * Decodes the bytes straight into barcodeImage.
     */
    public void setBarcodeBytes(byte[] barcodeBytes) {
        this.barcodeImage = AADrawUtils.toBitmap(barcodeBytes);
    }

    public void setBarcodeDirty(boolean barcodeDirty) {
        this.barcodeDirty = barcodeDirty;
    }

    public void setBarcodeImage(Bitmap barcodeImage) {
        this.barcodeImage = barcodeImage;
    }

    public void setBoardingPassKey(String boardingPassKey) {
        this.boardingPassKey = boardingPassKey;
    }

    public void setFlightKey(String flightKey) {
        this.flightKey = flightKey;
    }

    public void setBoardingTimeOffset(long boardingTimeOffset) {
        this.boardingTimeOffset = boardingTimeOffset;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Takes effect only while boardingDate is null; see getBoardingDate.
     */
    public void setRawBoardingDate(Date rawBoardingDate) {
        this.rawBoardingDate = rawBoardingDate;
    }

    /**
     * Takes effect only while departDate or scheduledDepartDate is null, and is consumed by
     * whichever of those getters converts it first.
     */
    public void setRawDepartDate(Date rawDepartDate) {
        this.rawDepartDate = rawDepartDate;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setReminderDate(Date reminderDate) {
        this.reminderDate = reminderDate;
    }

    public void setSelectee(boolean selectee) {
        isSelectee = selectee;
    }

    public void setSelecteeMessage(String selecteeMessage) {
        this.selecteeMessage = selecteeMessage;
    }

    public boolean isOAFlight() {
        return isOAFlight;
    }

    public void setOAFlight(boolean OAFlight) {
        isOAFlight = OAFlight;
    }

    public boolean isIneligibleAirport() {
        return isIneligibleAirport;
    }

    public void setIsIneligibleAirport(boolean isIneligibleAirport) {
        this.isIneligibleAirport = isIneligibleAirport;
    }

    public void setIsInternational(Boolean international) {
        isInternational = international;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public void setCrossReferencePNR(String crossReferencePNR) {
        this.crossReferencePNR = crossReferencePNR;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setPartnerFlightNumber(String partnerFlightNumber) {
        this.partnerFlightNumber = partnerFlightNumber;
    }

    public void setPartnerCarrierCode(String partnerCarrierCode) {
        this.partnerCarrierCode = partnerCarrierCode;
    }

    public Boolean getCarrierConnectEligible() {
        return carrierConnectEligible;
    }

    public void setCarrierConnectEligible(Boolean carrierConnectEligible) {
        this.carrierConnectEligible = carrierConnectEligible;
    }

    /**
     * "I" only when isInternational is TRUE; null and false both give "D".
     */
    public String getRouteType() {
        return Boolean.TRUE.equals(isInternational) ? "I" : "D";
    }

    @Deprecated
    public boolean isRegisteredForPush() {
        return registeredForPush;
    }

    @Deprecated
    public void setRegisteredForPush(boolean registeredForPush) {
        this.registeredForPush = registeredForPush;
    }

    /**
     * Goes through getBoardingDate, so the raw boarding date fallback applies.
     */
    public String getBoardingTime() {
        return AADateTimeUtils.getAATimeStr(getBoardingDate());
    }

    public Boolean getIsInternational() {
        return isInternational;
    }

    private void setMonthAndDay(AADateTime date) {
        if (date != null) {
            // The calendar comes from the date's own DateTime; Locale.getDefault only chooses
            // calendar settings such as the first day of the week.
            Calendar cal = date.getDateTime().toCalendar(Locale.getDefault());
            // Calendar.MONTH counts from 0, so adding 1 gives 1–12; a depart date in March yields
            // month 3. A null date leaves both fields unchanged.
            month = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * True whenever no barcode bitmap is held, whatever the cause.
     */
    public boolean failedToDownload() {
        return getBarcodeImage() == null;
    }

    /**
     * Both depart strings go through getDepartDate, so the raw fallback applies to them.
     */
    public String getDepartDateString() {
        return AADateTimeUtils.getAADateStr(getDepartDate());
    }

    public String getDepartTime() {
        return AADateTimeUtils.getAATimeStr(getDepartDate());
    }

    public String getFullNameProperCase() {
        return AATextUtils.nameCapitalize(getFullName());
    }

    public String getFullName() {
        return AATextUtils.buildFullName(firstName, lastName);
    }

    @Nullable
    public String getSelecteeMessage() {
        return selecteeMessage;
    }

    @Nullable
    public Boolean getIsFirstSegment() {
        return isFirstSegment;
    }

    @Nullable
    public Boolean getIsOaSegment() {
        return isOaSegment;
    }

    @Nullable
    public String getSelecteeTitle() {
        return selecteeTitle;
    }

    public void setSelecteeTitle(@Nullable final String selecteeTitle) {
        this.selecteeTitle = selecteeTitle;
    }

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(@Nullable final String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setIsFirstSegment(Boolean firstSegment) {
        isFirstSegment = firstSegment;
    }

    public void setIsOaSegment(Boolean oaSegment) {
        isOaSegment = oaSegment;
    }

    @Override
    public int compareTo(@NonNull final BoardingPassRoom boardingPassRoom) {
        String thisId = travelerId;
        String otherId = boardingPassRoom.getTravelerId();
        DebugLog.d(TAG, "thisTravelerId: %s", thisId);
        DebugLog.d(TAG, "otherTravelerId: %s", otherId);
        // Plain string order, so "10" sorts before "9"; a null travelerId on this pass throws
        // NullPointerException.
        int result = travelerId.compareTo(otherId);
        DebugLog.d(TAG, "result: %s", String.valueOf(result));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the flight number to use in the boarding pass key: the partner flight number for an
     * OA segment when one is present, otherwise the given flight number.
     *
     * @param flightNumber
     * @param isOaSegment
     * @param partnerFlightNumber
     * @return String
     */
    public static String buildBoardingPassKeyFlightNumber(String flightNumber, @Nullable Boolean isOaSegment, @Nullable String partnerFlightNumber) {
        // e.g. ("100", TRUE, "2500") gives "2500"; ("100", TRUE, null) and ("100", null, "2500")
        // both give "100".
        return Boolean.TRUE.equals(isOaSegment) && partnerFlightNumber != null ? partnerFlightNumber : flightNumber;
    }

    /**
     * Splits on single spaces: the first token becomes the first name and the rest, rejoined with
     * single spaces, the last name; "A B C" gives ("A", "B C"), "A" gives ("A", null), "" gives
     * ("", null) and null gives (null, null).
     */
    private static Pair<String, String> getFirstLast(String aaNumber) {
        String firstName = null;
        String lastName = null;
        if (aaNumber != null) {
            String[] split = aaNumber.split(" ");
            firstName = split.length > 0 ? split[0] : null;
            if (split.length > 1) {
                StringBuilder remaining = new StringBuilder();
                boolean first = true;
                // The flag is false only on the first pass of the loop, so a space goes between
                // tokens but not before the first.
                for (int i = 1; i < split.length; i++, first = false) {
                    if (!first) {
                        remaining.append(" ");
                    }
                    remaining.append(split[i]);
                }
                lastName = remaining.toString();
            }
        }

        return new Pair<String, String>(firstName, lastName);
    }

    /**
     * Parses a response holding one pass: any error under boardingPassInfo is thrown first, then
     * the boardingPasses array is flattened and only the first entry becomes a pass; returns null
     * when there are no entries.
     */
    public static BoardingPassRoom parse(String objectJsonString) throws JSONException, AAError.ErrorMessageException {
        Context ctx = AALibUtils.get().getContext();
        JSONObject jsonObject = new JSONObject(objectJsonString);
        JSONObject boardingPassInfo = jsonObject.getJSONObject("boardingPassInfo");
        AAError.throwErrorIfPresent(ctx, boardingPassInfo);
        JSONArray jsonArray = boardingPassInfo.getJSONArray("boardingPasses");
        CheckInResponseList checkInResponseList = parseBoardingPassList(jsonArray, false);
        if (checkInResponseList != null && !checkInResponseList.isEmpty()) {
            return new BoardingPassRoom(checkInResponseList.get(0));
        }
        return null;
    }

    /**
     * Flattens three levels (pass, passengerCompleteCheckins, passengerCheckins) into one entry
     * per innermost object; e.g. one pass with 2 passengers each checked into 2 flights yields 4
     * entries.
     */
    public static CheckInResponseList parseBoardingPassList(JSONArray jsonArray, boolean getAdditionalPassInfo) throws AAError.ErrorMessageException, JSONException {
        CheckInResponseList output = new CheckInResponseList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject boardingPass = jsonArray.getJSONObject(i);
            // pnr, firstName and lastName come from the outer pass object and are shared by every
            // entry under it.
            String pnr = AAJsonUtils.optString(boardingPass, "pnr");
            JSONArray passengerCompleteCheckinArray = boardingPass.getJSONArray("passengerCompleteCheckins");
            for (int j = 0; j < passengerCompleteCheckinArray.length(); j++) {
                JSONObject passengerCompleteCheckin = passengerCompleteCheckinArray.getJSONObject(j);
                //isSelectee
                boolean isSelectee = passengerCompleteCheckin.getBoolean("selectee");
                //selecteeMessage
                String selecteeMessage;
                // A missing selecteeMessage object gives "" rather than null.
                JSONObject selecteeMessageJSON = passengerCompleteCheckin.optJSONObject("selecteeMessage");
                if (selecteeMessageJSON != null) {
                    selecteeMessage = selecteeMessageJSON.optString("text");
                } else {
                    selecteeMessage = "";
                }

                String firstName = AAJsonUtils.optString(boardingPass, "firstName");
                String lastName = AAJsonUtils.optString(boardingPass, "lastName");
                String travelerId = AAJsonUtils.optString(passengerCompleteCheckin, "pnrTravelerId");
                // Traveler id and loyalty number come from the passenger level and are shared by
                // all of that passenger's flights.
                String aaNumber = AAJsonUtils.optString(passengerCompleteCheckin, "loyaltyNumber");

                JSONArray passengerCheckinArray = passengerCompleteCheckin.getJSONArray("passengerCheckins");
                for (int k = 0; k < passengerCheckinArray.length(); k++) {
                    CheckInResponseData data = new CheckInResponseData();
                    data.setFirstName(firstName);
                    data.setLastName(lastName);
                    data.setPnr(pnr);
                    data.setTravelerId(travelerId);
                    data.setLoyaltyNumber(aaNumber);

                    JSONObject passengerCheckin = passengerCheckinArray.getJSONObject(k);

                    String error = AAJsonUtils.optString(passengerCheckin, "checkinError");
                    // One flight's error aborts the whole list: the helper collects the errors of
                    // every passenger under this pass and always throws, so entries already added
                    // are lost.
                    if (!Objects.isNullOrEmpty(error)) {
                        // Clump all of the errors into one String
                        getAllCheckInErrorsAndThrowException(passengerCompleteCheckinArray);
                    }
                    // The three-argument optString passes null as the fallback for a missing key.
                    data.setBoardingPassBarcodeUrl(AAJsonUtils.optString(passengerCheckin,
                            "boardingPassUrl",
                            null));
                    data.setBpMsg(AAJsonUtils.optString(passengerCheckin, "boardingPassMsg", null));

                    data.setSeatNum(AAJsonUtils.optString(passengerCheckin, "seatNumber"));
                    data.setGroupNumber(AAJsonUtils.optString(passengerCheckin, "groupNumber"));
                    data.setPriorityAccess(passengerCheckin.optBoolean("priorityAccess"));
                    data.setExitRow(passengerCheckin.optBoolean("exitRowSeat"));
                    data.setGate(AAJsonUtils.optString(passengerCheckin, "departureGate"));
                    data.setFlight(AAJsonUtils.optString(passengerCheckin, "flightNumber"));

                    data.setDepartAirportCode(AAJsonUtils.optString(passengerCheckin, "origin"));
                    data.setDepartCity(AAJsonUtils.optString(passengerCheckin, "originCity"));
                    data.setArriveAirportCode(AAJsonUtils.optString(passengerCheckin, "destination"));
                    data.setArriveCity(AAJsonUtils.optString(passengerCheckin, "destinationCity"));

                    data.setLine1(AAJsonUtils.optString(passengerCheckin, "line1"));
                    data.setLine2(AAJsonUtils.optString(passengerCheckin, "line2"));
                    data.setLine3(AAJsonUtils.optString(passengerCheckin, "line3"));

                    data.setTsaKnownPax(passengerCheckin.optBoolean("tsaKnownPax"));
                    data.setLapInfant(AAJsonUtils.optString(passengerCheckin,
                            "lapInfantString",
                            null));
                    data.setAirPass(passengerCheckin.optBoolean("airPass"));
                    data.setDepartureTerminal(AAJsonUtils.optString(passengerCheckin,
                            "departureTerminal"));
                    data.setHasDrink(passengerCheckin.optBoolean("drinkIndicator"));
                    data.setFlightStatus(AAJsonUtils.optString(passengerCheckin, "flightStatus"));
                    data.setWifiAvailable(passengerCheckin.optBoolean("wifiCarrier"));
                    data.setDuration(AAJsonUtils.optString(passengerCheckin, "duration"));
                    data.setFlightKey(AAJsonUtils.optString(passengerCheckin, "flightKey", null));
                    data.setSerialNumber(AAJsonUtils.optString(passengerCheckin, "serialNumber", null));
                    data.setSelectee(isSelectee);
                    data.setSelecteeMessage(selecteeMessage);

                    JSONObject carrier = passengerCheckin.optJSONObject("carrier");
                    String operatorCode = data.getOperatorCode();
                    // The carrier object's code wins; otherwise a non-null operator code is used.
                    if (carrier != null) {
                        data.setCarrierCode(AAJsonUtils.optString(carrier, "code"));
                    } else if (operatorCode != null) {
                        data.setCarrierCode(operatorCode);
                    }

                    JSONObject cabinClassJSON = passengerCheckin.optJSONObject("cabinClass");
                    if (cabinClassJSON != null) {
                        // The parsed cabin class feeds the cabin name saved at the end of this
                        // loop.
                        CabinClassInfo cabinClass = CabinClassInfo.Companion.parse(cabinClassJSON);
                        data.setCabinClass(cabinClass);
                    }

                    // isNull covers both a missing key and a JSON null, so getString runs only
                    // when a value is present.
                    if (!passengerCheckin.isNull("boardingTime")) {
                        data.setBoardingTime(AADateTimeUtils.parseDateFromAA(passengerCheckin.getString(
                                "boardingTime")));
                    }

                    if (!passengerCheckin.isNull("departTime")) {
                        DateTime departTime = AADateTimeUtils.parseDateFromAA(passengerCheckin.getString(
                                "departTime"));
                        // When parseDateFromAA returns null, all three depart fields stay unset.
                        if (departTime != null) {
                            data.setRawDepartDate(departTime);
                            data.setDepartDate(AADateTimeUtils.getAADateStr(departTime));
                            data.setDepartTime(AADateTimeUtils.getAATimeStr(departTime));
                        }
                    }
                    // Side effect before the entry is added: stores the cabin class name for this
                    // serial number, or removes it when no cabin class came back.
                    setCabinClassName(data.getSerialNumber(), data.getCabinClass() != null ? data.getCabinClass().getName() : null);
                    output.add(data);
                }
            }
        }
        return output;
    }

    public static final String getExtraKey() {
        return "com.aa.android.boardingPass";
    }

    @Nullable
    private static SharedPreferences getCabinPrefs() {
        Context ctx = AALibUtils.get().getContext();
        // Without a Context this returns null, which makes reads return "" and writes do nothing.
        if (ctx != null) {
            return ctx.getSharedPreferences(CABIN_PREFS_FILE, Context.MODE_PRIVATE);
        }
        return null;
    }

    private static void setCabinClassName(String key, String name) {
        SharedPreferences prefs = getCabinPrefs();
        if (prefs != null) {
            // A null name removes the key instead of storing null; apply() updates memory at once
            // and writes to disk in the background, so later reads already see the change.
            if (name == null) {
                prefs.edit().remove(key).apply();
            } else {
                prefs.edit().putString(key, name).apply();
            }
        }
    }

}
