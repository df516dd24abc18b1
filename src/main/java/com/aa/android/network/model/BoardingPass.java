/*
 * Models one mobile boarding pass as a row in the boarding_passes table that can also travel in a
 * Parcel. A pass is built from a check-in response (directly, or through parse on a JSON body),
 * from an existing flight and segment, or from stored boarding pass metadata plus a barcode
 * bitmap. The boarding pass key is either built from the passenger and flight fields or supplied,
 * and serves as the unique identity. The barcode is held in memory as a Bitmap and is stored as
 * bytes through the getter and setter that ORMLite calls. Formatted date and time strings are
 * cached beside the raw dates and refreshed by the raw-date setters, and the Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.aa.android.network.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.aa.android.AApplication;
import com.aa.android.network.CacheStore;
import com.aa.android.network.api.MbpBarcodeApi.Callable;
import com.aa.android.services.MbpReminderService;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.BarcodeImageUtils;
import com.aa.android.util.DateFormatUtils;
import com.aa.android.util.analytics.BoardingPassRecord;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAWebServiceClient.CheckInResponseData;
import com.aa.android.webservices.WebServiceException;
import com.aa.android.webservices.reservation.FlightData;
import com.aa.android.webservices.reservation.SegmentData;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.octo.android.robospice.request.listener.RequestListener;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ORMLite maps this class to the boarding_passes table; the query helpers and delete used below
 * are inherited from AADbObject.
 */
@DatabaseTable(tableName = "boarding_passes")
public class BoardingPass extends AADbObject<BoardingPass> implements Parcelable {
    @SuppressWarnings("unused")
    private static final String TAG = BoardingPass.class.getSimpleName();
    /**
     * Fallback gap between boarding and departure, 2,700,000 ms, used when the real times are not
     * both available.
     */
    private static final long DEFAULT_BOARDING_TIME_OFFSET = 45 * 60 * 1000L; // 45 minutes
    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator();
    
    //@formatter:off
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    /**
     * Identity of the pass: unique and non-null in the table, and the lookup column for
     * queryWithBoardingPassKey.
     */
    @DatabaseField(columnName = "boarding_pass_key", unique = true, uniqueIndex = true, canBeNull = false)
    private String boardingPassKey;
    /**
     * Indexed but not unique, so several passes can share one flight key, which is why
     * queryWithFlightKey returns a list.
     */
    @DatabaseField(columnName = "flight_key", index = true, canBeNull = false)
    private String flightKey;
    /**
     * Unique and non-null; delete hands this value to the reminder service, and
     * queryWithSerialNumber looks passes up by it.
     */
    @DatabaseField(columnName = "serial_number", unique = true, uniqueIndex = true, canBeNull = false)
    private String serialNumber;
    @DatabaseField(columnName = "is_registered_for_push")
    private boolean registeredForPush;

    @DatabaseField(columnName = "aa_number")
    private String aaNumber;
    @DatabaseField(columnName = "pnr")
    private String pnr;
    @DatabaseField(columnName = "flight")
    private String flight;
    @DatabaseField(columnName = "first_name")
    private String firstName;
    @DatabaseField(columnName = "last_name")
    private String lastName;
    @DatabaseField(columnName = "traveler_id")
    private String travelerId;
    @DatabaseField(columnName = "raw_depart_date")
    private Date rawDepartDate;
    @DatabaseField(columnName = "raw_boarding_date")
    private Date rawBoardingDate;
    /**
     * Holds the departure month as 1 to 12 when set by setMonthAndDay, or the metadata month in
     * the metadata constructor; it stays 0 when no date is known.
     */
    @DatabaseField(columnName = "month")
    private int month;
    @DatabaseField(columnName = "day")
    private int day;

    @DatabaseField(columnName = "seat")
    private String seat;
    @DatabaseField(columnName = "gate")
    private String gate;
    @DatabaseField(columnName = "depart_terminal")
    private String departTerminal;
    @DatabaseField(columnName = "group_num")
    private String groupNum;
    @DatabaseField(columnName = "priority_access")
    private boolean priorityAccess;
    @DatabaseField(columnName = "depart_airport_code")
    private String departAirportCode;
    @DatabaseField(columnName = "depart_city")
    private String departCity;
    @DatabaseField(columnName = "arrive_airport_code")
    private String arriveAirportCode;
    @DatabaseField(columnName = "arrive_city")
    private String arriveCity;
    @DatabaseField(columnName = "exit_row")
    private boolean exitRow;
    @DatabaseField(columnName = "wifi_available")
    private boolean wifiAvailable;
    @DatabaseField(columnName = "has_drink")
    private boolean hasDrink;
    @DatabaseField(columnName = "duration")
    private String duration;
    @DatabaseField(columnName = "line_1")
    private String line1;
    @DatabaseField(columnName = "line_2")
    private String line2;
    @DatabaseField(columnName = "line_3")
    private String line3;
    @DatabaseField(columnName = "tsa_pre_check")
    private boolean tsaKnownPax;
    @DatabaseField(columnName = "airpass")
    private boolean airPass;
    @DatabaseField(columnName = "flight_status")
    private String flightStatus;
    @DatabaseField(columnName = "carrier_code")
    private String carrierCode;
    /**
     * Raised by setSeat when the seat changes; stored and parcelled with the pass.
     */
    @DatabaseField(columnName = "is_barcode_dirty")
    private boolean barcodeDirty;
    /**
     * With useGetSet, ORMLite reads and writes this column through getBarcodeBytes and
     * setBarcodeBytes, which convert to and from barcodeImage, so the bytes saved come from the
     * bitmap rather than from this field.
     */
    @DatabaseField(columnName = "barcode_image", useGetSet = true, dataType = DataType.BYTE_ARRAY, uniqueIndex = false, canBeNull = false)
    private byte[] barcodeBytes;
    /**
     * The time in milliseconds between Depart time and the rawBoardingDate
     */
    @DatabaseField(columnName = "boarding_time_offset")
    private long boardingTimeOffset;
    @DatabaseField(columnName = "last_updated")
    private Date lastUpdated;
    /**
     * Holds one of the Reminder STATE_ constants defined at the end of this class.
     */
    @DatabaseField(columnName = "reminder_state")
    private int reminderState;
    //@formatter:on

    private Bitmap barcodeImage;
    /**
     * Not database columns: formatted forms of the raw dates, filled eagerly by the raw-date
     * setters and lazily by their getters after a load from the table.
     */
    private String departDate;
    private String departTime;
    private String boardingTime;
    /**
     * Cached result of getReminderDate; computed once and not cleared when rawDepartDate later
     * changes.
     */
    private Date reminderDate;

    public BoardingPass() {}

    /**
     * Copies every display field from the check-in response, then derives the dates, boarding
     * offset, month and day, and finally the key.
     */
    public BoardingPass(CheckInResponseData checkInResponseData) {
        this.aaNumber = checkInResponseData.getLoyaltyNumber();
        this.pnr = checkInResponseData.getPnr();
        this.flight = checkInResponseData.getFlight();
        this.firstName = checkInResponseData.getFirstName();
        this.lastName = checkInResponseData.getLastName();
        this.travelerId = checkInResponseData.getTravelerId();
        this.seat = checkInResponseData.getSeatNum();
        this.gate = checkInResponseData.getGate();
        this.departTerminal = checkInResponseData.getDepartureTerminal();
        this.priorityAccess = checkInResponseData.isPriorityAccess();
        this.groupNum = checkInResponseData.getGroupNumber();
        this.departAirportCode = checkInResponseData.getDepartAirportCode();
        this.departCity = checkInResponseData.getDepartCity();
        this.arriveAirportCode = checkInResponseData.getArriveAirportCode();
        this.arriveCity = checkInResponseData.getArriveCity();
        this.exitRow = checkInResponseData.isExitRow();
        this.wifiAvailable = checkInResponseData.isWifiAvailable();
        this.hasDrink = checkInResponseData.hasDrink();
        this.duration = checkInResponseData.getDuration();
        this.line1 = checkInResponseData.getLine1();
        this.line2 = checkInResponseData.getLine2();
        this.line3 = checkInResponseData.getLine3();
        this.tsaKnownPax = checkInResponseData.isTsaKnownPax();
        this.airPass = checkInResponseData.isAirPass();
        this.flightStatus = checkInResponseData.getFlightStatus();
        this.carrierCode = checkInResponseData.getCarrierCode();

        // Raw dates go through the setters so the formatted date and time caches are filled at the
        // same moment.
        Date rawDepartDate = checkInResponseData.getRawDepartDate();
        setRawDepartDate(rawDepartDate);
        Date rawBoardingDate = checkInResponseData.getBoardingTime();
        setRawBoardingDate(rawBoardingDate);
        // Starts at the 45-minute default and is replaced only when both times exist; for example,
        // a 10:00 departure with 9:15 boarding gives a difference of 2,700,000 ms.
        this.boardingTimeOffset = DEFAULT_BOARDING_TIME_OFFSET;
        if (rawDepartDate != null && rawBoardingDate != null) {
            long diff = rawDepartDate.getTime() - rawBoardingDate.getTime();
            // Integer division drops leftover seconds, so 2,730,000 ms becomes 45 minutes; that
            // minute count is rounded by CommonUtils.roundToNearest with step 5 and multiplied
            // back into milliseconds.
            this.boardingTimeOffset = CommonUtils.roundToNearest(diff / 60000L, 5L) * 60000L;
        }
        // A null departure date leaves month and day at 0.
        setMonthAndDay(rawDepartDate);

        // The key is built from fields assigned above, so those assignments must come first.
        this.boardingPassKey = CommonUtils
                .buildBoardingPassKey(firstName, lastName, pnr, travelerId, flight, departAirportCode);
        this.flightKey = checkInResponseData.getFlightKey();
        this.serialNumber = checkInResponseData.getSerialNumber();
    }

    /**
     * @param context        the context
     * @param firstName      the first name of the passenger
     * @param lastName       the last name of the passenger
     * @param pnr            the PNR of the itinerary
     * @param travelerId     the Traveler ID of the passenger
     * @param flightNum      the flight the passenger is on
     * @param departCode     the depart airport code
     * @param existingFlight a FlightData representing the existing flight
     * @param existingSegment a SegmentData representing the existing segment
     */
    public BoardingPass(Context context, String firstName, String lastName, String pnr, String travelerId,
                        String flightNum, String departCode, FlightData existingFlight, SegmentData existingSegment) {
        // The AAdvantage number is looked up in the existing flight by traveler ID rather than
        // passed in.
        this.aaNumber = CommonUtils.findAaNumber(existingFlight, travelerId);
        this.pnr = pnr;
        this.flight = flightNum;
        this.firstName = firstName;
        this.lastName = lastName;
        this.travelerId = travelerId;
        this.departAirportCode = departCode;
        // The key uses the departCode argument and is built before any segment values are applied.
        this.boardingPassKey
                = CommonUtils
                .buildBoardingPassKey(firstName, lastName, this.pnr, travelerId, flightNum, departCode);
        // Priority access is always true for passes built this way.
        this.priorityAccess = true;
        // Without a segment only names, PNR, flight, traveler ID, depart code and key are set;
        // dates stay null, month and day stay 0, and boardingTimeOffset stays 0.
        if (existingSegment != null) {
            this.setRawDepartDate(existingSegment.getRawDepartTime());
            this.setRawBoardingDate(existingSegment.getRawBoardingTime());
            this.seat = CommonUtils.findSeat(existingFlight, existingSegment, travelerId);
            this.gate = existingSegment.getDepartGate();
            // The terminal is a fixed placeholder string here because the segment supplies no
            // terminal.
            this.departTerminal = "--";
            this.departAirportCode = existingSegment.getOriginAirportCode();
            this.departCity = existingSegment.getOriginCity();
            this.arriveAirportCode = existingSegment.getDestinationAirportCode();
            this.arriveCity = existingSegment.getDestinationCity();
            this.wifiAvailable = existingSegment.isWifiAvailable();
            // The status is stored as its localized display name, which is why this constructor
            // needs a Context.
            this.flightStatus = existingSegment.getDepartStatus().getDisplayName(context);
            this.carrierCode = existingSegment.getOperatorCode();
            setMonthAndDay(existingSegment.getRawDepartTime());
        }
    }

    /**
     * Constructor from boarding pass metadata.
     */
    public BoardingPass(String boardingPassKey, BoardingPassRecord meta, Bitmap barcodeImage) {
        // Resets the id to 0, the same value a freshly created object has.
        this.id = 0;
        this.boardingPassKey = boardingPassKey;
        this.flightKey = meta.getFlight();
        // The serial number reuses the supplied key, and flightKey reuses the metadata flight
        // string.
        this.serialNumber = boardingPassKey;
        this.pnr = meta.getPnr();
        this.flight = meta.getFlight();
        Pair<String, String> firstLast = getFirstLast(meta.getName());
        this.firstName = firstLast.first;
        this.lastName = firstLast.second;
        // Month and day come straight from the metadata and are not derived from the parsed dates.
        this.month = meta.getMonth();
        this.day = meta.getDay();

        String dateStr = meta.getDate();
        // The date text and each time text are joined with a literal T, matching the quoted 'T' in
        // the pattern, so a single format parses both combined strings, e.g. the date text
        // followed by T9:15AM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy'T'h:mma");
        String boardingTime = String.format("%sT%s", dateStr, meta.getBoardingTimeText());
        String departTime = String.format("%sT%s", dateStr, meta.getDepartTimeText());

        setRawBoardingDate(DateFormatUtils.parseDate(dateFormat, boardingTime));
        setRawDepartDate(DateFormatUtils.parseDate(dateFormat, departTime));

        // Runs only when both strings parsed; if either date is missing, no correction is
        // attempted.
        if (rawBoardingDate != null && rawDepartDate != null) {
            // Both times share one date string, so boarding at 11:40PM for a 12:10AM departure
            // parses as boarding after departure; the boarding date is then moved back one day.
            if (rawBoardingDate.getTime() > rawDepartDate.getTime()) {
                // Set Boarding Date to one day before.
                Calendar cal = Calendar.getInstance();
                cal.setTime(rawBoardingDate);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Only year, month and day are reset, so the hour and minute survive; day 1 minus
                // one gives 0, which a lenient Calendar rolls back to the last day of the previous
                // month.
                cal.set(year, month, day - 1);
                setRawBoardingDate(cal.getTime());
            }
        }

        // The traveler ID is the third-from-last underscore segment of the key, e.g. a_b_c_d_e
        // yields c; keys with three or fewer segments leave travelerId null.
        String[] idParts = boardingPassKey.split("_");
        if (idParts.length > 3) {
            this.travelerId = idParts[idParts.length - 3];
        }
        this.seat = meta.getSeat();
        this.gate = meta.getGate();
        this.departTerminal = meta.getDepartTerminal();
        this.priorityAccess = meta.isPriorityAccess();
        this.groupNum = meta.getGroupNum();
        this.departAirportCode = meta.getDepartAirportCode();
        this.departCity = meta.getDepartCity();
        this.arriveAirportCode = meta.getArriveAirportCode();
        this.arriveCity = meta.getArriveCity();
        this.exitRow = meta.isExitRow();
        this.wifiAvailable = meta.isWifiAvailable();
        this.hasDrink = meta.hasDrink();
        this.duration = meta.getDuration();
        this.line1 = meta.getLine1();
        this.line2 = meta.getLine2();
        this.line3 = meta.getLine3();
        this.tsaKnownPax = meta.isTsaKnownPax();
        this.airPass = meta.isAirPass();
        // The supplied bitmap is what canSave and getBarcodeBytes depend on.
        this.barcodeImage = barcodeImage;
        this.boardingTimeOffset = DEFAULT_BOARDING_TIME_OFFSET;
    }

    /**
     * Splits on single spaces: the first token is the first name and the rest, rejoined with
     * single spaces, is the last name, so Ann Marie Lee gives Ann and Marie Lee; a single token
     * leaves the last name null, and a null input gives two nulls.
     */
    private static Pair<String, String> getFirstLast(String fullName) {
        String firstName = null;
        String lastName = null;
        if (fullName != null) {
            String[] split = fullName.split(" ");
            if (split.length > 0) { firstName = split[0]; }
            if (split.length > 1) {
                boolean first = true;
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < split.length; i++) {
                    if (!first) { sb.append(" "); }
                    sb.append(split[i]);
                    first = false;
                }
                lastName = sb.toString();
            }
        }

        return new Pair<>(firstName, lastName);
    }

    /**
     * Constructor from a Parcel. Used by the Parcelable interface.
     */
    public BoardingPass(Parcel in) {
        // Reads exactly the sequence writeToParcel writes; adding, removing or moving a field
        // needs the same change in both places or every later value shifts.
        this.id = in.readInt();
        this.boardingPassKey = in.readString();
        this.flightKey = in.readString();
        this.serialNumber = in.readString();
        this.registeredForPush = CommonUtils.readBoolean(in);
        this.aaNumber = in.readString();
        this.pnr = in.readString();
        this.flight = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.travelerId = in.readString();
        // A written 0 stands for a null date; other values become Dates through the setters, which
        // also rebuild the formatted caches.
        long rawDepartTime = in.readLong();
        setRawDepartDate(rawDepartTime == 0 ? null : new Date(rawDepartTime));
        long rawBoardingTime = in.readLong();
        setRawBoardingDate(rawBoardingTime == 0 ? null : new Date(rawBoardingTime));
        this.month = in.readInt();
        this.day = in.readInt();
        this.seat = in.readString();
        this.gate = in.readString();
        this.departTerminal = in.readString();
        this.priorityAccess = CommonUtils.readBoolean(in);
        this.groupNum = in.readString();
        this.departAirportCode = in.readString();
        this.departCity = in.readString();
        this.arriveAirportCode = in.readString();
        this.arriveCity = in.readString();
        this.exitRow = CommonUtils.readBoolean(in);
        this.wifiAvailable = CommonUtils.readBoolean(in);
        this.hasDrink = CommonUtils.readBoolean(in);
        this.duration = in.readString();
        this.line1 = in.readString();
        this.line2 = in.readString();
        this.line3 = in.readString();
        this.tsaKnownPax = CommonUtils.readBoolean(in);
        this.airPass = CommonUtils.readBoolean(in);
        this.flightStatus = in.readString();
        this.carrierCode = in.readString();
        this.barcodeDirty = CommonUtils.readBoolean(in);
        // The bitmap is read with Bitmap's class loader and may be null if none was written.
        this.barcodeImage = in.readParcelable(Bitmap.class.getClassLoader());
        this.boardingTimeOffset = in.readLong();
        long lastUpdated = in.readLong();
        // lastUpdated uses the same 0-means-null convention as the raw dates.
        this.lastUpdated = lastUpdated == 0 ? null : new Date(lastUpdated);
        this.reminderState = in.readInt();
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads.
        dest.writeInt(this.id);
        dest.writeString(this.boardingPassKey);
        dest.writeString(this.flightKey);
        dest.writeString(this.serialNumber);
        CommonUtils.writeBoolean(this.registeredForPush, dest);
        dest.writeString(this.aaNumber);
        dest.writeString(this.pnr);
        dest.writeString(this.flight);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.travelerId);
        // Null dates are written as 0 so the reader can restore them as null.
        dest.writeLong(this.rawDepartDate == null ? 0L : this.rawDepartDate.getTime());
        dest.writeLong(this.rawBoardingDate == null ? 0L : this.rawBoardingDate.getTime());
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeString(this.seat);
        dest.writeString(this.gate);
        dest.writeString(this.departTerminal);
        CommonUtils.writeBoolean(this.priorityAccess, dest);
        dest.writeString(this.groupNum);
        dest.writeString(this.departAirportCode);
        dest.writeString(this.departCity);
        dest.writeString(this.arriveAirportCode);
        dest.writeString(this.arriveCity);
        CommonUtils.writeBoolean(this.exitRow, dest);
        CommonUtils.writeBoolean(this.wifiAvailable, dest);
        CommonUtils.writeBoolean(this.hasDrink, dest);
        dest.writeString(this.duration);
        dest.writeString(this.line1);
        dest.writeString(this.line2);
        dest.writeString(this.line3);
        CommonUtils.writeBoolean(this.tsaKnownPax, dest);
        CommonUtils.writeBoolean(this.airPass, dest);
        dest.writeString(this.flightStatus);
        dest.writeString(this.carrierCode);
        CommonUtils.writeBoolean(this.barcodeDirty, dest);
        // The bitmap itself is parcelled, not the stored byte column.
        dest.writeParcelable(this.barcodeImage, 0);
        dest.writeLong(this.boardingTimeOffset);
        dest.writeLong(this.lastUpdated == null ? 0L : this.lastUpdated.getTime());
        dest.writeInt(this.reminderState);
    }

    /**
     * Parses a JSON response body and returns a pass built from the first check-in response in it.
     */
    public static BoardingPass parse(String object) throws WebServiceException, JSONException {
        Context context = AApplication.getAppContext();
        JSONObject root = new JSONObject(object);
        // getJSONObject throws JSONException if boardingPassInfo is missing or not an object.
        JSONObject boardingPassInfo = root.getJSONObject("boardingPassInfo");
        // The service error check runs before any pass is read, so an error response throws
        // instead of yielding a pass.
        AAWebServiceClient.throwIfError(context, boardingPassInfo);
        List<CheckInResponseData> checkInResponseDatas = AAWebServiceClient.parseCheckInResponses(boardingPassInfo.getJSONArray("boardingPasses"), false);
        // Only the first entry is used; a null or empty list returns null.
        if (checkInResponseDatas != null && !checkInResponseDatas.isEmpty()) {
            return new BoardingPass(checkInResponseDatas.get(0));
        }
        return null;
    }

    /**
     * Returns the first row whose boarding_pass_key matches; the column is unique, so there is at
     * most one.
     */
    public static BoardingPass queryWithBoardingPassKey(String boardingPassKey) {
        return queryForFirstEq(BoardingPass.class,
                               "boarding_pass_key",
                               boardingPassKey);
    }

    /**
     * Returns every pass stored for the flight key.
     */
    public static List<BoardingPass> queryWithFlightKey(String flightKey) {
        return queryForFieldValues(BoardingPass.class,
                                   "flight_key",
                                   flightKey);
    }

    /**
     * Returns the first row with this serial number, which the table also keeps unique.
     */
    public static BoardingPass queryWithSerialNumber(String serialNumber) {
        return queryForFirstEq(BoardingPass.class,
                               "serial_number",
                               serialNumber);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void assertEquals(BoardingPass obj) {
    }

    @Override
    public Class<BoardingPass> getHandledClass() {
        return BoardingPass.class;
    }

    /**
     * A pass is storable only with a key, serial number, flight key and barcode bitmap; the
     * metadata constructor sets all four only when given a non-null bitmap.
     */
    @Override
    public boolean canSave() {
        return boardingPassKey != null
                && serialNumber != null
                && flightKey != null
                && barcodeImage != null;
    }

    @Override
    public void onLoadFromCache() {
        // NoOp
    }

    /**
     * Removes the row first, then asks the reminder service to schedule reminders for this serial
     * number, and returns the superclass's deletion count unchanged.
     */
    @Override
    public int delete() throws SQLException {
        int deleted = super.delete();
        Context context = AApplication.getAppContext();
        MbpReminderService.scheduleReminders(context, serialNumber);
        return deleted;
    }

    /**
     * Reports only the null state of the four fields canSave checks, which shows why a save was
     * refused.
     */
    @Override
    public String toString() {
        return String.format("%s [boardingPassKey isNull? %s, serialNumber isNull? %s, flightKey isNull? %s, barcodeImage isNull? %s]",
                             super.toString(),
                             String.valueOf(boardingPassKey == null),
                             String.valueOf(serialNumber == null),
                             String.valueOf(flightKey == null),
                             String.valueOf(barcodeImage == null));
    }

    /**
     * Lists every field, stored and cached, for debugging.
     */
    public String toDebugString() {
        return "BoardingPass{" +
                "id=" + id +
                ", boardingPassKey='" + boardingPassKey + '\'' +
                ", flightKey='" + flightKey + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", registeredForPush=" + registeredForPush +
                ", aaNumber='" + aaNumber + '\'' +
                ", pnr='" + pnr + '\'' +
                ", flight='" + flight + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", travelerId='" + travelerId + '\'' +
                ", rawDepartDate=" + rawDepartDate +
                ", rawBoardingDate=" + rawBoardingDate +
                ", month=" + month +
                ", day=" + day +
                ", seat='" + seat + '\'' +
                ", gate='" + gate + '\'' +
                ", departTerminal='" + departTerminal + '\'' +
                ", priorityAccess=" + priorityAccess +
                ", groupNum='" + groupNum + '\'' +
                ", departAirportCode='" + departAirportCode + '\'' +
                ", departCity='" + departCity + '\'' +
                ", arriveAirportCode='" + arriveAirportCode + '\'' +
                ", arriveCity='" + arriveCity + '\'' +
                ", exitRow=" + exitRow +
                ", wifiAvailable=" + wifiAvailable +
                ", hasDrink=" + hasDrink +
                ", duration='" + duration + '\'' +
                ", line1='" + line1 + '\'' +
                ", line2='" + line2 + '\'' +
                ", line3='" + line3 + '\'' +
                ", tsaKnownPax=" + tsaKnownPax +
                ", airPass=" + airPass +
                ", flightStatus='" + flightStatus + '\'' +
                ", carrierCode='" + carrierCode + '\'' +
                ", barcodeDirty=" + barcodeDirty +
                ", barcodeBytes=" + Arrays.toString(barcodeBytes) +
                ", boardingTimeOffset=" + boardingTimeOffset +
                ", reminderState=" + reminderState +
                ", barcodeImage=" + barcodeImage +
                ", departDate='" + departDate + '\'' +
                ", departTime='" + departTime + '\'' +
                ", boardingTime='" + boardingTime + '\'' +
                ", reminderDate=" + reminderDate +
                '}';
    }

    public String getBoardingPassKey() {
        return boardingPassKey;
    }

    public void setBoardingPassKey(String boardingPassKey) {
        this.boardingPassKey = boardingPassKey;
    }

    public boolean isRegisteredForPush() {
        return registeredForPush;
    }

    public void setRegisteredForPush(boolean registeredForPush) {
        this.registeredForPush = registeredForPush;
    }

    public String getAaNumber() {
        return aaNumber;
    }

    public void setAaNumber(String aaNumber) {this.aaNumber = aaNumber;}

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

    /**
     * Joins both airport codes with a slash, e.g. ABC/XYZ; a missing code prints as null.
     */
    public String getTitle() {
        return departAirportCode + "/" + arriveAirportCode;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * A null date leaves month and day as they were.
     */
    private void setMonthAndDay(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // A date in the first month gives 0 from Calendar.MONTH, stored as 1.
            this.month = calendar.get(Calendar.MONTH) + 1; // Calendar.JANUARY is 0
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    public String getSeat() {
        return seat;
    }

    /**
     * Marks the barcode dirty when the seat changes, ignoring case: 12A to 12a leaves it clean,
     * while any change from a null seat, or to null, marks it dirty.
     */
    public void setSeat(String newSeat) {
        String oldSeat = this.seat;
        this.seat = newSeat;
        if (oldSeat == null || !oldSeat.equalsIgnoreCase(newSeat)) {
            setBarcodeDirty(true);
        }
    }

    public String getGate() {
        return gate;
    }

    /**
     * Unlike setSeat, changing the gate leaves barcodeDirty untouched.
     */
    public void setGate(String newGate) {
        this.gate = newGate;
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

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public String getDepartCity() {
        return departCity;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public boolean isAirPass() {
        return airPass;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {this.flightStatus = flightStatus;}

    public boolean isBarcodeDirty() {
        return barcodeDirty;
    }

    public void setBarcodeDirty(boolean dirty) {
        this.barcodeDirty = dirty;
    }

    /**
     * Called by ORMLite for the barcode_image column; it encodes the current bitmap on every call.
     */
    public byte[] getBarcodeBytes() {
        return BarcodeImageUtils.toBytes(barcodeImage);
    }

    /**
     * Called by ORMLite when a row loads; replaces the in-memory bitmap with one decoded from the
     * stored bytes.
     */
    public void setBarcodeBytes(byte[] bytes) {
        barcodeImage = BarcodeImageUtils.toBitmap(bytes);
    }

    public void setBarcodeImage(Bitmap barcodeImage) {this.barcodeImage = barcodeImage;}

    public Bitmap getBarcodeImage() {
        return barcodeImage;
    }

    public String getTravelerId() {
        return travelerId;
    }

    public void setTravelerId(String travelerId) {
        this.travelerId = travelerId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFlightKey() {
        return flightKey;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public long getBoardingTimeOffset() {
        return boardingTimeOffset;
    }

    /**
     * Computed lazily because rows loaded from the table fill rawDepartDate without calling the
     * setter, leaving this cache null.
     */
    public String getDepartDate() {
        if (departDate == null) {departDate = DateFormatUtils.formatDate(rawDepartDate);}
        return departDate;
    }

    public String getDepartTime() {
        if (departTime == null) {departTime = DateFormatUtils.formatTime(rawDepartDate);}
        return departTime;
    }

    public String getBoardingTime() {
        if (boardingTime == null) {boardingTime = DateFormatUtils.formatTime(rawBoardingDate);}
        return boardingTime;
    }

    public Date getRawDepartDate() {
        return rawDepartDate;
    }

    /**
     * Refreshes both formatted caches right away so the getters never return text for an older
     * date.
     */
    public void setRawDepartDate(Date rawDepartDate) {
        this.rawDepartDate = rawDepartDate;
        this.departDate = DateFormatUtils.formatDate(rawDepartDate);
        this.departTime = DateFormatUtils.formatTime(rawDepartDate);
    }

    public Date getRawBoardingDate() {
        return rawBoardingDate;
    }

    /**
     * Only the boarding time is cached for boarding; there is no boarding date string.
     */
    public void setRawBoardingDate(Date rawBoardingDate) {
        this.rawBoardingDate = rawBoardingDate;
        this.boardingTime = DateFormatUtils.formatTime(rawBoardingDate);
    }

    public int getReminderState() {
        return reminderState;
    }

    public void setReminderState(int reminderState) {
        this.reminderState = reminderState;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Delegates joining of first and last names to CommonUtils.joinNames.
     */
    public String getFullName() {
        return CommonUtils.joinNames(firstName, lastName);
    }

    /**
     * Computed from rawDepartDate by DateUtils.a the first time a departure date exists; stays
     * null while rawDepartDate is null.
     */
    public Date getReminderDate() {
        if (reminderDate == null && rawDepartDate != null) {
            reminderDate = DateUtils.a(rawDepartDate, -4);
        }

        return reminderDate;
    }

    /**
     * Hands this pass, the cache store and the listener to the barcode fetch; the result arrives
     * through the listener.
     */
    public void refreshBarcodeImage(Context context, CacheStore cacheStore, RequestListener<Bitmap> listener) {
        Callable.fetch(cacheStore, context, this, listener);
    }

    /* Nested classes */

    private static final class Creator implements Parcelable.Creator<BoardingPass> {
        /**
         * Delegates to the Parcel constructor, so its read order governs restoring.
         */
        @Override
        public BoardingPass createFromParcel(Parcel in) {return new BoardingPass(in);}

        @Override
        public BoardingPass[] newArray(int size) {return new BoardingPass[size];}
    }

    /**
     * Holds Reminder-related constants.
     */
    public static final class Reminder {

        /**
         * Constant used to denote MyBoardingPass reminder was <b>never</b> scheduled.
         */
        public static final int STATE_UNSCHEDULED = 0;

        /**
         * Constant used to denote this MyBoardingPass's reminder was scheduled.
         */
        public static final int STATE_SCHEDULED = 1;

        public static final int STATE_SHOWING = 2;

        public static final int STATE_NO_CONNECTION = 3;

        /**
         * Constant used to denote this MyBoardingPass's reminder was dismissed.
         */
        public static final int STATE_DISMISSED = 4;

        /**
         * The private constructor keeps this constants holder from being instantiated.
         */
        private Reminder() {}
    }

}
