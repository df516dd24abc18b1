/*
 * Represents one passenger's boarding pass for one flight, stored as a row of the boarding_passes
 * table through ORMLite and handed between components as a Parcelable. Server check-in JSON is
 * read by parseBoardingPassList into CheckInResponseData entries, and the matching constructor
 * turns one entry into a pass; other constructors build a pass from flight and segment data or
 * from a BoardingPassRoom. Each pass is identified by boardingPassKey, built from names, pnr,
 * traveler id, flight number and departure airport, and also by its serial number. The cabin class
 * name lives in a SharedPreferences file keyed by serial number rather than in a column, so
 * parsing writes it and delete removes it. Older Date columns are converted lazily into AADateTime
 * fields by the date getters.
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
import com.aa.android.database.AADateTimeType;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.aa.android.model.AADbObject;
import com.aa.android.model.AAError;
import com.aa.android.model.util.CheckInResponseList;
import com.aa.android.util.BusinessUtils;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.octo.android.robospice.persistence.CacheManager;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ComposeLayoutHelpers;

/**
 * Rows live in boarding_passes; the unique, non-null key and serial number columns mean two passes
 * with the same boardingPassKey or serialNumber cannot be stored as separate rows. Natural
 * ordering is by travelerId through compareTo.
 */
@DatabaseTable(tableName = "boarding_passes")
public class BoardingPass extends AADbObject<BoardingPass> implements Parcelable, DbConstants, Comparable<BoardingPass> {

    /**
     * Database-generated row id; it holds the int default 0 on a pass that was never loaded or
     * saved, and it is carried through the parcel.
     */
    @DatabaseField(generatedId = true, columnName = "_id")
    private int id;

    /**
     * Composite identity built by buildBoardingPassKey; canSave refuses a pass without it, and
     * queryWithBoardingPassKey looks rows up by it.
     */
    @DatabaseField(columnName = "boarding_pass_key", canBeNull = false, unique = true, uniqueIndex = true)
    private String boardingPassKey;

    /**
     * Also the key under which the cabin class name is kept in the cabin SharedPreferences file,
     * which ties the row to that entry; canSave requires it.
     */
    @DatabaseField(columnName = "serial_number", canBeNull = false, unique = true, uniqueIndex = true)
    private String serialNumber;

    /**
     * Indexed so queryWithFlightKey can select all passes for one flight; canSave requires it.
     */
    @DatabaseField(columnName = "flight_key", canBeNull = false, index = true)
    private String flightKey;

    @DatabaseField(columnName = "is_registered_for_push")
    private boolean registeredForPush;

    /**
     * Calendar month of departDate, 1 for January, filled by setMonthAndDay; it stays 0 when no
     * departure date was available.
     */
    @DatabaseField(columnName = "month")
    private int month;

    @DatabaseField(columnName = "day")
    private int day;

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

    /**
     * Legacy column read only to seed departDate or scheduledDepartDate; whichever of
     * getDepartDate or getScheduledDepartDate finds it first converts it and clears it, so the
     * other getter does not see it.
     */
    @DatabaseField(columnName = "raw_depart_date")
    @Deprecated
    private Date rawDepartDate;

    /**
     * Not a column: computed on the first getReminderDate call as four hours before departure, or
     * set directly by setReminderDate, and then kept as is.
     */
    private Date reminderDate;

    @DatabaseField(columnName = "scheduled_depart_date", persisterClass = AADateTimeType.class)
    private AADateTime scheduledDepartDate;

    /**
     * Legacy column converted into boardingDate on the first getBoardingDate call and then
     * cleared.
     */
    @DatabaseField(columnName = "raw_boarding_date")
    @Deprecated
    private Date rawBoardingDate;

    @DatabaseField(columnName = "depart_date", persisterClass = AADateTimeType.class)
    private AADateTime departDate;

    @DatabaseField(columnName = "boarding_date", persisterClass = AADateTimeType.class)
    private AADateTime boardingDate;

    @DatabaseField(columnName = "seat")
    private String seat;

    @DatabaseField(columnName = "gate")
    private String gate;

    @DatabaseField(columnName = "depart_terminal")
    private String departTerminal;

    @DatabaseField(columnName = "priority_access")
    private boolean priorityAccess;

    @DatabaseField(columnName = "group_num")
    private String groupNum;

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

    @DatabaseField(columnName = "lap_infant_string")
    @Nullable
    private String lapInfant;

    @DatabaseField(columnName = "airpass")
    private boolean airPass;

    @DatabaseField(columnName = "flight_status")
    private String flightStatus;

    @DatabaseField(columnName = "carrier_code")
    private String carrierCode;

    /**
     * Flight id taken from segment data by the constructor that also takes flightKey; other
     * construction paths leave it 0.
     */
    @DatabaseField(columnName = "segment_id")
    @Nullable
    private int segmentId;

    @DatabaseField(columnName = "cross_reference_pnr")
    @Nullable
    private String crossReferencePNR;

    @DatabaseField(columnName = "operator_code")
    @Nullable
    private String operatorCode;

    @DatabaseField(columnName = "partner_flight_number")
    @Nullable
    private String partnerFlightNumber;

    @DatabaseField(columnName = "partner_carrier_code")
    @Nullable
    private String partnerCarrierCode;

    /**
     * Set by setSeat whenever the seat changes; within this class only setBarcodeDirty sets it
     * back to false.
     */
    @DatabaseField(columnName = "is_barcode_dirty")
    private boolean barcodeDirty;

    /**
     * Milliseconds between boarding time and departDate. Only the CheckInResponseData constructor
     * sets it, from the two dates or DEFAULT_BOARDING_TIME_OFFSET; the other constructors leave it
     * 0.
     */
    @DatabaseField(columnName = "boarding_time_offset")
    private long boardingTimeOffset;

    /**
     * Carried through the parcel as epoch milliseconds, with 0 standing for null.
     */
    @DatabaseField(columnName = "last_updated")
    private Date lastUpdated;

    /**
     * One of the Reminder constants; once it reaches STATE_DISMISSED, setReminderState ignores
     * further changes.
     */
    @DatabaseField(columnName = "reminder_state")
    private int reminderState;

    @DatabaseField(columnName = "logo_url")
    @Nullable
    private String logoUrl;

    /**
     * Null means the source supplied no value; among the constructors, only the segment
     * constructor that takes flightKey fills isFirstSegment, isOaSegment and
     * carrierConnectEligible, while isInternational is filled by three of them.
     */
    @DatabaseField(columnName = "isFirstSegment")
    @Nullable
    private Boolean isFirstSegment;

    @DatabaseField(columnName = "isOaSegment")
    @Nullable
    private Boolean isOaSegment;

    @DatabaseField(columnName = "carrierConnectEligible")
    @Nullable
    private Boolean carrierConnectEligible;

    @DatabaseField(columnName = "isInternational")
    @Nullable
    private Boolean isInternational;

    /**
     * selecteeTitle, isSelectee and selecteeMessage are neither database columns nor written to
     * the parcel, so they exist only on this instance and read back as null, false and null after
     * a reload or unparceling.
     */
    @Nullable
    private String selecteeTitle;

    private boolean isSelectee;

    /**
     * With useGetSet, ORMLite goes through getBarcodeBytes and setBarcodeBytes, which encode
     * barcodeImage to PNG and decode back into it, so the bitmap is the value actually stored.
     */
    @DatabaseField(canBeNull = false, columnName = "barcode_image", dataType = DataType.BYTE_ARRAY, useGetSet = true)
    private byte[] barcodeBytes;

    /**
     * In-memory barcode; canSave and failedToDownload both depend on whether it is null, and it is
     * written whole into the parcel.
     */
    private Bitmap barcodeImage;

    @Nullable
    private String selecteeMessage;

    /**
     * 45 minutes in milliseconds: 45 * 60 * 1000 = 2,700,000, which fits in int arithmetic before
     * widening to long.
     */
    public static final long DEFAULT_BOARDING_TIME_OFFSET = 45 * 60 * 1000;

    /**
     * getBoardingPassKeyFromCacheKey drops this many leading characters from a cache key to
     * recover the boarding pass key.
     */
    private static final String CACHE_PREFIX = "AA:CACHE:MBP:";
    /**
     * SharedPreferences file that maps serial numbers to cabin class names.
     */
    private static final String CABIN_PREFS_FILE = "com.aa.android.mbp_cabin";
    @Deprecated
    private static final String COLUMN_RAW_BOARDING_DATE = "raw_boarding_date";
    @Deprecated
    private static final String COLUMN_RAW_DEPART_DATE = "raw_depart_date";
    private static final String TAG = BoardingPass.class.getSimpleName();

    /**
     * Parcelable entry point; the Creator delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator();

    public BoardingPass() {
        // for ORMLite
    }

    /**
     * Unlike the CheckInResponseData constructor, which passes flight as is, this overload runs
     * the flight number through buildBoardingPassKeyFlightNumber, so a partner segment's key uses
     * its partner flight number.
     */
    public static String buildBoardingPassKey(BoardingPass boardingPass) {
        return buildBoardingPassKey(boardingPass.firstName,
                boardingPass.lastName,
                boardingPass.pnr,
                boardingPass.travelerId,
                buildBoardingPassKeyFlightNumber(boardingPass.flight, boardingPass.isOaSegment, boardingPass.partnerFlightNumber),
                boardingPass.departAirportCode);
    }

    /**
     * Always throws, even when no passenger has error text; in that case the title and text are
     * whatever the joins of empty strings produce. A title is collected only when its passenger
     * also has non-empty text. After every passenger except the very last, "^" is appended to
     * both strings, which keeps the entries apart in the joined strings.
     */
    private static void getAllCheckInErrorsAndThrowException(JSONArray pnrCompleteCheckins) throws AAError.ErrorMessageException, JSONException {
        String title = "";
        String errorText = "";
        // Walks every complete check-in and every passenger in it, not only the one that triggered
        // the call, so all errors are reported together.
        for (int i = 0; i < pnrCompleteCheckins.length(); i++) {
            JSONObject completeCheckinData = pnrCompleteCheckins.getJSONObject(i);
            JSONArray passengers = completeCheckinData.getJSONArray("passengerCheckins");
            for (int m = 0; m < passengers.length(); m++) {
                JSONObject passengerData = passengers.getJSONObject(m);
                // isNull is true both for a missing checkinError key and for an explicit JSON
                // null; either case skips this passenger's text but still reaches the separator
                // step below.
                if (!passengerData.isNull("checkinError")) {
                    JSONObject checkinError = passengerData.getJSONObject("checkinError");
                    String currentTitle = checkinError.optString("title");
                    String currentText = checkinError.optString("text");
                    if (!Objects.isNullOrEmpty(currentText)) {
                        errorText = ComposeLayoutHelpers.concat(errorText, currentText);
                        if (!Objects.isNullOrEmpty(currentTitle)) {
                            title = ComposeLayoutHelpers.concat(title, currentTitle);
                        }
                    }
                }

                //Check if not the last passenger of the last segment
                if ((m + 1) < passengers.length() || (i + 1) < pnrCompleteCheckins.length()) {
                    // Example: two complete check-ins with one passenger each get one separator,
                    // added after the first passenger; one check-in with three passengers gets
                    // separators after the first and second.
                    errorText = ComposeLayoutHelpers.concat(errorText, "^");
                    title = ComposeLayoutHelpers.concat(title, "^");
                }
            }
        }
        throw new AAError.ErrorMessageException(title, errorText);
    }

    /**
     * Takes everything after the first CACHE_PREFIX.length() characters without checking that the
     * prefix is actually there; a key shorter than the prefix, including null, which
     * String.valueOf turns into the text "null", makes substring throw.
     */
    public static String getBoardingPassKeyFromCacheKey(Object cacheKey) {
        return String.valueOf(cacheKey).substring(CACHE_PREFIX.length());
    }

    /**
     * Returns null when the library has no Context yet; setCabinClassName then does nothing and
     * getCabinClassName falls back to an empty string.
     */
    @Nullable
    private static SharedPreferences getCabinPrefs() {
        SharedPreferences prefs = null;
        Context context = AALibUtils.get().getContext();
        if (context != null) {
            prefs = context.getSharedPreferences(CABIN_PREFS_FILE, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Splits on single spaces: the first token is the first name and the rest, rejoined with
     * spaces, the last name. "A B C" gives ("A", "B C"), "A" gives ("A", null) and null gives
     * (null, null). Runs of spaces yield empty tokens, so "A  B" gives ("A", " B").
     */
    private static Pair<String, String> getFirstLast(String fullName) {
        String first = null;
        String last = null;

        if (fullName != null) {
            String[] fullNameSplit = fullName.split(" ");
            if (fullNameSplit.length > 0) {
                first = fullNameSplit[0];
            }
            if (fullNameSplit.length > 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 1, spaceNeeded = 0; i < fullNameSplit.length; i++, spaceNeeded = 1) {
                    if (spaceNeeded == 1) {
                        sb.append(" ");
                    }
                    sb.append(fullNameSplit[i]);
                }
                last = sb.toString();
            }
        }
        return new Pair<>(first, last);
    }

    /**
     * Builds a pass from only the first parsed entry, or returns null when the response holds
     * none; a check-in error in any entry throws from parseBoardingPassList before that point.
     */
    public static BoardingPass parse(String data) throws JSONException, AAError.ErrorMessageException {
        BoardingPass boardingPass;
        Context context;

        context = AALibUtils.get().getContext();
        JSONObject responseObj = new JSONObject(data);
        JSONObject boardingPassInfo = responseObj.getJSONObject("boardingPassInfo");

        // Hands boardingPassInfo to AAError.throwErrorIfPresent before the boardingPasses array is
        // read, so an exception from it skips all parsing.
        AAError.throwErrorIfPresent(context, boardingPassInfo);

        boolean travelerNamePassed = false;
        JSONArray pnrsData = boardingPassInfo.getJSONArray("boardingPasses");
        List<CheckInResponseData> boardingPasses = parseBoardingPassList(pnrsData, travelerNamePassed);

        if ((boardingPasses == null) || boardingPasses.isEmpty()) {
            boardingPass = null;
        } else {
            boardingPass = new BoardingPass(boardingPasses.get(0));
        }

        return boardingPass;
    }

    /**
     * Flattens three levels of JSON, the pnr entries, their passengerCompleteCheckins and each of
     * those passengerCheckins, into one CheckInResponseData per innermost entry, in document
     * order. Shared values are copied down: pnr and names from the outer entry, and the selectee
     * flag, selectee text, traveler id and loyalty number from the complete check-in. Each entry's
     * cabin class name is saved to preferences as soon as that entry is parsed.
     */
    public static CheckInResponseList parseBoardingPassList(JSONArray boardingPasses, boolean travelerNamePassed) throws AAError.ErrorMessageException, JSONException {
        CheckInResponseList checkInDataList;

        checkInDataList = new CheckInResponseList();

        for (int i = 0; i < boardingPasses.length(); i++) {
            JSONObject boardingPassJson = boardingPasses.getJSONObject(i);
            String pnr = AAJsonUtils.optString(boardingPassJson, "pnr");
            JSONArray pnrCompleteCheckIns = boardingPassJson.getJSONArray("passengerCompleteCheckins");

            for (int x = 0; x < pnrCompleteCheckIns.length(); x++) {
                JSONObject pnrCompleteCheckIn = pnrCompleteCheckIns.getJSONObject(x);
                // getBoolean throws JSONException when selectee is missing or not a boolean, which
                // aborts the whole parse; when the selecteeMessage object is absent the message is
                // an empty string.
                boolean isSelectee = pnrCompleteCheckIn.getBoolean("selectee");
                JSONObject selecteeMessageObj = pnrCompleteCheckIn.optJSONObject("selecteeMessage");
                String selecteeMessage = selecteeMessageObj != null ? selecteeMessageObj.optString("text") : "";

                // Names are read from the outer pnr entry, so every passenger under that entry
                // receives the same first and last name.
                final String firstName = AAJsonUtils.optString(boardingPassJson, "firstName");
                final String lastName = AAJsonUtils.optString(boardingPassJson, "lastName");

                String travelerId = AAJsonUtils.optString(pnrCompleteCheckIn, "pnrTravelerId");
                String pnrCheckInId = AAJsonUtils.optString(pnrCompleteCheckIn, "loyaltyNumber");
                JSONArray checkins = pnrCompleteCheckIn.getJSONArray("passengerCheckins");
                for (int b = 0; b < checkins.length(); b++) {
                    final CheckInResponseData passengerCheckIn;

                    passengerCheckIn = new CheckInResponseData();
                    passengerCheckIn.setFirstName(firstName);
                    passengerCheckIn.setLastName(lastName);
                    passengerCheckIn.setPnr(pnr);
                    passengerCheckIn.setTravelerId(travelerId);
                    passengerCheckIn.setLoyaltyNumber(pnrCheckInId);
                    JSONObject passengerCheckinJson = checkins.getJSONObject(b);

                    //if errors are not null
                    if (!Objects.isNullOrEmpty(AAJsonUtils.optString(passengerCheckinJson, "checkinError"))) {
                        BoardingPass.getAllCheckInErrorsAndThrowException(pnrCompleteCheckIns);
                    }

                    passengerCheckIn.setBoardingPassBarcodeUrl(AAJsonUtils.optString(passengerCheckinJson, "boardingPassUrl", null));
                    passengerCheckIn.setBpMsg(AAJsonUtils.optString(passengerCheckinJson, "boardingPassMsg", null));
                    passengerCheckIn.setSeatNum(AAJsonUtils.optString(passengerCheckinJson, "seatNumber"));
                    passengerCheckIn.setGroupNumber(AAJsonUtils.optString(passengerCheckinJson, "groupNumber"));
                    passengerCheckIn.setPriorityAccess(passengerCheckinJson.optBoolean("priorityAccess"));
                    passengerCheckIn.setExitRow(passengerCheckinJson.optBoolean("exitRowSeat"));
                    passengerCheckIn.setGate(AAJsonUtils.optString(passengerCheckinJson, "departureGate"));
                    passengerCheckIn.setFlight(AAJsonUtils.optString(passengerCheckinJson, "flightNumber"));
                    passengerCheckIn.setDepartAirportCode(AAJsonUtils.optString(passengerCheckinJson, "origin"));
                    passengerCheckIn.setDepartCity(AAJsonUtils.optString(passengerCheckinJson, "originCity"));
                    passengerCheckIn.setArriveAirportCode(AAJsonUtils.optString(passengerCheckinJson, "destination"));
                    passengerCheckIn.setArriveCity(AAJsonUtils.optString(passengerCheckinJson, "destinationCity"));
                    passengerCheckIn.setLine1(AAJsonUtils.optString(passengerCheckinJson, "line1"));
                    passengerCheckIn.setLine2(AAJsonUtils.optString(passengerCheckinJson, "line2"));
                    passengerCheckIn.setLine3(AAJsonUtils.optString(passengerCheckinJson, "line3"));
                    passengerCheckIn.setTsaKnownPax(passengerCheckinJson.optBoolean("tsaKnownPax"));
                    passengerCheckIn.setLapInfant(AAJsonUtils.optString(passengerCheckinJson, "lapInfantString", null));
                    passengerCheckIn.setAirPass(passengerCheckinJson.optBoolean("airPass"));
                    passengerCheckIn.setDepartureTerminal(AAJsonUtils.optString(passengerCheckinJson, "departureTerminal"));
                    passengerCheckIn.setHasDrink(passengerCheckinJson.optBoolean("drinkIndicator"));
                    passengerCheckIn.setFlightStatus(AAJsonUtils.optString(passengerCheckinJson, "flightStatus"));
                    passengerCheckIn.setWifiAvailable(passengerCheckinJson.optBoolean("wifiCarrier"));
                    passengerCheckIn.setDuration(AAJsonUtils.optString(passengerCheckinJson, "duration"));
                    // These two are read with a null fallback argument; canSave on the resulting
                    // pass requires both to be non-null.
                    passengerCheckIn.setFlightKey(AAJsonUtils.optString(passengerCheckinJson, "flightKey", null));
                    passengerCheckIn.setSerialNumber(AAJsonUtils.optString(passengerCheckinJson, "serialNumber", null));
                    passengerCheckIn.setSelectee(isSelectee);
                    passengerCheckIn.setSelecteeMessage(selecteeMessage);
                    // Carrier and cabin class are optional objects; without a carrier object the
                    // code stays unset and the CheckInResponseData constructor falls back to the
                    // operator code.
                    JSONObject carrierJson = passengerCheckinJson.optJSONObject("carrier");
                    if (carrierJson != null) {
                        passengerCheckIn.setCarrierCode(AAJsonUtils.optString(carrierJson, "code"));
                    }
                    JSONObject cabinClassJson = passengerCheckinJson.optJSONObject("cabinClass");
                    if (cabinClassJson != null) {
                        passengerCheckIn.setCabinClass(CabinClassInfo.Companion.parse(cabinClassJson));
                    }

                    // Times are parsed only when the key is present and not JSON null; a
                    // departTime that parses to null leaves all three depart fields unset.
                    if (!passengerCheckinJson.isNull("boardingTime")) {
                        passengerCheckIn.setBoardingTime(
                                AADateTimeUtils.parseDateFromAA(passengerCheckinJson.getString("boardingTime")));
                    }
                    if (!passengerCheckinJson.isNull("departTime")) {
                        DateTime date = AADateTimeUtils.parseDateFromAA(passengerCheckinJson.getString("departTime"));
                        if (date != null) {
                            passengerCheckIn.setRawDepartDate(date);
                            passengerCheckIn.setDepartDate(AADateTimeUtils.getAADateStr(date));
                            passengerCheckIn.setDepartTime(AADateTimeUtils.getAATimeStr(date));
                        }
                    }

                    // Writes, or when the cabin class or its name is null removes, the preference
                    // entry for this serial number, so parsing again without a cabin class clears
                    // an older cabin name.
                    setCabinClassName(passengerCheckIn.getSerialNumber(), passengerCheckIn.getCabinClass() != null ? passengerCheckIn.getCabinClass().getName() : null);

                    checkInDataList.add(passengerCheckIn);
                }
            }
        }
        return checkInDataList;
    }

    /**
     * Gets all boarding passes with the matching flightKey
     */
    public static List<BoardingPass> queryWithFlightKey(String flightKey) {
        // A null key returns an empty list without touching the database. Matching uses SQL LIKE,
        // where '%' and '_' in the key act as wildcards.
        if (flightKey == null) {
            return Collections.emptyList();
        }

        return DbUtils.query(BoardingPass.class, builder -> builder
                .where().like("flight_key", flightKey).prepare());
    }

    /**
     * Null or empty input returns an empty list despite the NonNull annotation; otherwise flight
     * is matched with exact equality, unlike the LIKE lookups used for keys and serial numbers.
     */
    public static List<BoardingPass> queryWithFlightNumber(@NonNull String flightNumber) {
        if (Objects.isNullOrEmpty(flightNumber)) {
            return Collections.emptyList();
        }
        return DbUtils.query(BoardingPass.class, builder -> builder
                .where().eq("flight", flightNumber).prepare());
    }

    /**
     * Null input or no matching row gives null; LIKE matching can hit several rows, and only the
     * first is returned.
     */
    public static BoardingPass queryWithSerialNumber(String serialNumber) {
        if (serialNumber == null) {
            return null;
        }
        return DbUtils.queryForFirst(BoardingPass.class, builder -> builder
                .where().like("serial_number", serialNumber).prepare());
    }

    /**
     * Does nothing without preferences; apply updates the in-memory preferences at once and writes
     * to disk in the background, so a read right after sees the new value.
     */
    private static void setCabinClassName(String sn, String cabinClassName) {
        SharedPreferences prefs = getCabinPrefs();
        if (prefs != null) {
            if (cabinClassName == null) {
                prefs.edit().remove(sn).apply();
            } else {
                prefs.edit().putString(sn, cabinClassName).apply();
            }
        }
    }

    @Override
    public void assertEquals(BoardingPass otherObj) {
        // there's nothing to do here
    }

    /**
     * barcodeImage is checked rather than the barcode column, so a pass whose barcode bitmap was
     * never set or decoded cannot be saved.
     */
    @Override
    public boolean canSave() {
        return this.boardingPassKey != null &&
                this.serialNumber != null &&
                this.flightKey != null &&
                barcodeImage != null;
    }

    /**
     * The preference entry is removed only after the row delete returns; if super.delete throws,
     * the cabin name stays. The returned count is the one from super.delete.
     */
    @Override
    public int delete() throws SQLException {
        int retVal = super.delete();
        setCabinClassName(serialNumber, null);
        return retVal;
    }

    /**
     * Converts the legacy rawBoardingDate into boardingDate once, then clears the raw value so
     * later calls return the stored AADateTime.
     */
    @Nullable
    public AADateTime getBoardingDate() {
        if (boardingDate == null && rawBoardingDate != null) {
            boardingDate = AADateTime.localDate(rawBoardingDate);
            rawBoardingDate = null;
        }
        return boardingDate;
    }

    /**
     * Never null: missing preferences and a missing entry both give an empty string.
     */
    @NonNull
    public String getCabinClassName() {
        SharedPreferences prefs = getCabinPrefs();
        String retVal = null;
        if (prefs != null) {
            retVal = prefs.getString(serialNumber, "");
        }
        if (retVal == null) {
            retVal = "";
        }
        return retVal;
    }

    /**
     * Same lazy conversion as getBoardingDate, but rawDepartDate is shared with
     * getScheduledDepartDate, so calling this first leaves scheduledDepartDate without that
     * fallback.
     */
    @Nullable
    public AADateTime getDepartDate() {
        if (departDate == null && rawDepartDate != null) {
            departDate = AADateTime.localDate(rawDepartDate);
            rawDepartDate = null;
        }
        return departDate;
    }

    /**
     * Calls getDepartDate first so a legacy raw date is converted, then caches departure minus
     * four hours: a departure at 14:00 gives 10:00. Later changes to departDate do not refresh a
     * cached value.
     */
    @Nullable
    public Date getReminderDate() {
        if (reminderDate == null && getDepartDate() != null) {
            reminderDate = DateUtils.addHours(departDate.toDate(), -4);
        }
        return reminderDate;
    }

    /**
     * Uses rawDepartDate only if getDepartDate has not already converted and cleared it.
     */
    @Nullable
    public AADateTime getScheduledDepartDate() {
        if (scheduledDepartDate == null && rawDepartDate != null) {
            scheduledDepartDate = AADateTime.localDate(rawDepartDate);
            rawDepartDate = null;
        }
        return scheduledDepartDate;
    }

    public void setBoardingDate(AADateTime boardingDate) {
        this.boardingDate = boardingDate;
    }

    /**
     * Wraps a Joda DateTime; null clears the date.
     */
    public void setDepartDate(DateTime departDate) {
        this.departDate = departDate == null ? null : new AADateTime(departDate);
    }

    /**
     * Calendar.MONTH counts from 0, hence the + 1: a departure on 5 March gives month 3 and day 5.
     * A null date keeps the previous month and day.
     */
    public void setMonthAndDay(AADateTime dateTime) {
        if (dateTime != null) {
            Calendar cal = dateTime.getDateTime().toCalendar(Locale.getDefault());
            month = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Dismissal is sticky: after STATE_DISMISSED, a call with STATE_SCHEDULED or any other state
     * is ignored, and no method here leads back out of it.
     */
    public void setReminderState(int reminderState) {
        if (this.reminderState != Reminder.STATE_DISMISSED) {
            this.reminderState = reminderState;
        }
    }

    /**
     * Unlike setDepartDate(DateTime), there is no null check before wrapping.
     */
    public void setScheduledDepartDate(DateTime scheduledDepartDate) {
        this.scheduledDepartDate = new AADateTime(scheduledDepartDate);
    }

    /**
     * Marks the barcode dirty when the seat changes, comparing case-insensitively: "12a" to "12A"
     * leaves the flag alone, while "12A" to "14C" sets it. A previous null seat always sets it,
     * even when the new seat is also null. The flag is never cleared here.
     */
    public void setSeat(String seat) {
        String previous = this.seat;
        this.seat = seat;

        if ((previous == null) || !previous.equalsIgnoreCase(seat)) {
            setBarcodeDirty(true);
        }
    }

    /**
     * Calls getReminderDate, which can compute and cache reminderDate and convert the legacy
     * depart date, so building this string changes state. barcodeBytes here is the raw field, not
     * the PNG from getBarcodeBytes.
     */
    @Override
    public String toDebugString() {
        return "BoardingPass{" + "id=" + id +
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
                ", lapInfant='" + lapInfant + '\'' +
                ", airPass=" + airPass +
                ", flightStatus='" + flightStatus + '\'' +
                ", carrierCode='" + carrierCode + '\'' +
                ", segmentId='" + segmentId + '\'' +
                ", crossReferencePNR='" + crossReferencePNR + '\'' +
                ", operatorCode='" + operatorCode + '\'' +
                ", partnerFlightNumber='" + partnerFlightNumber + '\'' +
                ", partnerCarrierCode='" + partnerCarrierCode + '\'' +
                ", barcodeDirty=" + barcodeDirty +
                ", barcodeBytes=" + Arrays.toString(barcodeBytes) +
                ", boardingTimeOffset=" + boardingTimeOffset +
                ", reminderState=" + reminderState +
                ", barcodeImage=" + barcodeImage +
                ", reminderDate='" + getReminderDate() + '\'' +
                ", departDate='" + departDate + '\'' +
                ", scheduledDepartDate='" + scheduledDepartDate + '\'' +
                ", boardingDate='" + boardingDate + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", isFirstSegment='" + isFirstSegment + '\'' +
                ", isOaSegment='" + isOaSegment + '\'' +
                ", carrierConnectEligible='" + carrierConnectEligible + '\'' +
                ", isInternational='" + isInternational + '\'' +
                '}';
    }

    /**
     * Reports only whether the four values canSave needs are null, which shows at a glance why a
     * save would be refused.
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
     * Reads fields in the order writeToParcel writes them; change both methods together.
     */
    public BoardingPass(Parcel parcel) {
        id = parcel.readInt();
        boardingPassKey = parcel.readString();
        flightKey = parcel.readString();
        serialNumber = parcel.readString();
        registeredForPush = AAParcelUtils.readBoolean(parcel);
        aaNumber = parcel.readString();
        pnr = parcel.readString();
        flight = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        travelerId = parcel.readString();
        // The explicit AADateTime type argument selects the AADateTime setter overloads, so the
        // values are stored exactly as read.
        setDepartDate(parcel.<AADateTime>readParcelable(AADateTime.class.getClassLoader()));
        setScheduledDepartDate(parcel.<AADateTime>readParcelable(AADateTime.class.getClassLoader()));
        setBoardingDate(parcel.<AADateTime>readParcelable(AADateTime.class.getClassLoader()));
        month = parcel.readInt();
        day = parcel.readInt();
        seat = parcel.readString();
        gate = parcel.readString();
        departTerminal = parcel.readString();
        priorityAccess = AAParcelUtils.readBoolean(parcel);
        groupNum = parcel.readString();
        departAirportCode = parcel.readString();
        departCity = parcel.readString();
        arriveAirportCode = parcel.readString();
        arriveCity = parcel.readString();
        exitRow = AAParcelUtils.readBoolean(parcel);
        wifiAvailable = AAParcelUtils.readBoolean(parcel);
        hasDrink = AAParcelUtils.readBoolean(parcel);
        duration = parcel.readString();
        line1 = parcel.readString();
        line2 = parcel.readString();
        line3 = parcel.readString();
        tsaKnownPax = AAParcelUtils.readBoolean(parcel);
        lapInfant = parcel.readString();
        airPass = AAParcelUtils.readBoolean(parcel);
        flightStatus = parcel.readString();
        carrierCode = parcel.readString();
        segmentId = parcel.readInt();
        crossReferencePNR = parcel.readString();
        operatorCode = parcel.readString();
        partnerFlightNumber = parcel.readString();
        partnerCarrierCode = parcel.readString();
        barcodeDirty = AAParcelUtils.readBoolean(parcel);
        // The bitmap is read back from the parcel itself rather than rebuilt from PNG bytes.
        barcodeImage = parcel.readParcelable(Bitmap.class.getClassLoader());
        boardingTimeOffset = parcel.readLong();
        long lastUpdatedMillis = parcel.readLong();
        // 0 marks a null lastUpdated; a real date at exactly the epoch would also come back as
        // null.
        lastUpdated = (lastUpdatedMillis == 0) ? null : new Date(lastUpdatedMillis);
        reminderState = parcel.readInt();
        logoUrl = parcel.readString();
        isFirstSegment = AAParcelUtils.readBoolean(parcel);
        isOaSegment = AAParcelUtils.readBoolean(parcel);
        carrierConnectEligible = AAParcelUtils.readBoolean(parcel);
        // selecteeTitle, isSelectee and selecteeMessage are not read, so they come back null,
        // false and null.
        isInternational = AAParcelUtils.readBoolean(parcel);
    }

    /**
     * Constructor for a new boarding pass fetched from the server.
     */
    public BoardingPass(CheckInResponseData checkInResponseData) {
        // Copies the parsed entry field by field; a pass built here has id 0 and no barcode, so
        // canSave stays false until setBarcodeImage or setBarcodeBytes supplies one.
        aaNumber = checkInResponseData.getLoyaltyNumber();
        pnr = checkInResponseData.getPnr();
        flight = checkInResponseData.getFlight();
        firstName = checkInResponseData.getFirstName();
        lastName = checkInResponseData.getLastName();
        travelerId = checkInResponseData.getTravelerId();
        seat = checkInResponseData.getSeatNum();
        gate = checkInResponseData.getGate();
        departTerminal = checkInResponseData.getDepartureTerminal();
        priorityAccess = checkInResponseData.isPriorityAccess();
        groupNum = checkInResponseData.getGroupNumber();
        departAirportCode = checkInResponseData.getDepartAirportCode();
        departCity = checkInResponseData.getDepartCity();
        arriveAirportCode = checkInResponseData.getArriveAirportCode();
        arriveCity = checkInResponseData.getArriveCity();
        exitRow = checkInResponseData.isExitRow();
        wifiAvailable = checkInResponseData.isWifiAvailable();
        hasDrink = checkInResponseData.hasDrink();
        duration = checkInResponseData.getDuration();
        line1 = checkInResponseData.getLine1();
        line2 = checkInResponseData.getLine2();
        line3 = checkInResponseData.getLine3();
        tsaKnownPax = checkInResponseData.isTsaKnownPax();
        lapInfant = checkInResponseData.getLapInfant();
        airPass = checkInResponseData.isAirPass();
        flightStatus = checkInResponseData.getFlightStatus();
        isSelectee = checkInResponseData.isSelectee();
        selecteeMessage = checkInResponseData.getSelecteeMessage();

        // Only the DateTime inside each source value is passed on, and the DateTime setters wrap
        // it again; a null source date gives a null field.
        setDepartDate(checkInResponseData.getRawDepartDate() == null ?
                null : checkInResponseData.getRawDepartDate().getDateTime());
        setBoardingDate(checkInResponseData.getBoardingTime() == null ?
                null : checkInResponseData.getBoardingTime().getDateTime());
        // Falls back to the operator code when the entry has no carrier code.
        setCarrierCode(checkInResponseData.getCarrierCode() != null ? checkInResponseData.getCarrierCode() : checkInResponseData.getOperatorCode());
        // The default stays unless both dates exist. Example: departure 10:00 and boarding 09:20
        // give 2,400,000 ms, which is 40 minutes, already a multiple of 5, stored as 2,400,000 ms.
        // toMinutes truncates, so 40 minutes 59 seconds also gives 40 before rounding.
        boardingTimeOffset = DEFAULT_BOARDING_TIME_OFFSET;
        if ((departDate != null) && (boardingDate != null)) {
            long offsetInMillis = departDate.getTime() - boardingDate.getTime();
            long offsetInMinutes = TimeUnit.MILLISECONDS.toMinutes(offsetInMillis);

            // round the offset to the nearest 5 minutes
            long fivesNearestOffsetInMinutes = AANumUtils.nearestMultiple(offsetInMinutes, 5);

            boardingTimeOffset = TimeUnit.MINUTES.toMillis(fivesNearestOffsetInMinutes);
        }
        // A null departDate leaves month and day at 0.
        setMonthAndDay(departDate);
        // The key uses the plain flight number here, and firstName.trim() throws if the entry has
        // no first name.
        this.boardingPassKey = buildBoardingPassKey(this.firstName,
                this.lastName,
                this.pnr,
                this.travelerId,
                this.flight,
                this.departAirportCode);
        // Both come straight from the server entry; if either is null, canSave returns false.
        this.flightKey = checkInResponseData.getFlightKey();
        this.serialNumber = checkInResponseData.getSerialNumber();
    }

    /**
     * Sorts boarding passes by their travelerId
     */
    @Override
    public int compareTo(@NonNull BoardingPass b2) {
        String thisTravelerId = this.travelerId;
        String b2TravelerId = b2.getTravelerId();
        DebugLog.d(TAG, "thisTravelerId: %s", thisTravelerId);
        DebugLog.d(TAG, "otherTravelerId: %s", b2TravelerId);
        // Both traveler ids must be non-null, since a null on either side throws
        // NullPointerException. Ordering is plain String ordering, so "10" sorts before "9".
        int result = thisTravelerId.compareTo(b2TravelerId);
        DebugLog.d(TAG, "result: %s", String.valueOf(result));
        return result;
    }

    /**
     * Null-safe DateTime counterpart of setBoardingDate(AADateTime); callers pick the overload by
     * argument type.
     */
    public void setBoardingDate(DateTime boardingDate) {
        this.boardingDate = boardingDate == null ? null : new AADateTime(boardingDate);
    }

    public void setDepartDate(AADateTime departDate) {
        this.departDate = departDate;
    }

    public void setScheduledDepartDate(AADateTime scheduledDepartDate) {
        this.scheduledDepartDate = scheduledDepartDate;
    }

    /**
     * Joins the six parts with underscores, trimming only the first name. Example: first " X ",
     * last "Y", pnr "P1", traveler "T1", flight "100", airport "XYZ" give "X_Y_P1_T1_100_XYZ". A
     * null firstName throws; any other null part appears as the text "null". Because the column is
     * unique, two passes that produce the same key cannot be stored as separate rows.
     */
    public static String buildBoardingPassKey(String firstName,
                                              String lastName,
                                              String pnr,
                                              String travelerId,
                                              String flightNumber,
                                              String departAirportCode) {
        String key = String.format("%s_%s_%s_%s_%s_%s",
                firstName.trim(), lastName, pnr, travelerId, flightNumber, departAirportCode);
        DebugLog.d(TAG, "built boardingPassKey: %s", key);
        return key;
    }

    /**
     * Constructor for a BoardingPass built from flight and segment data.
     */
    public BoardingPass(Context context,
                        String firstName,
                        String lastName,
                        String pnr,
                        String travelerId,
                        String flight,
                        String departAirportCode,
                        FlightData flightData,
                        SegmentData segmentData) {
        // aaNumber is looked up in flightData for this traveler; everything else up to the key
        // comes straight from the arguments.
        this.aaNumber = BusinessUtils.getAANumberFromFlightData(flightData,
                travelerId);
        this.pnr = pnr;
        this.flight = flight;
        this.firstName = firstName;
        this.lastName = lastName;
        this.travelerId = travelerId;
        this.departAirportCode = departAirportCode;
        // Built before segmentData overwrites departAirportCode, so the key keeps the airport code
        // passed in; for a partner segment with a partner flight number, that number replaces
        // flight in the key.
        this.boardingPassKey = buildBoardingPassKey(firstName,
                lastName,
                pnr,
                travelerId,
                buildBoardingPassKeyFlightNumber(flight,
                        segmentData != null ? segmentData.isOaSegment() : null,
                        segmentData != null ? segmentData.getPartnerFlightNumber() : null),
                departAirportCode);

        // Sensible defaults
        priorityAccess = true;

        // Without segmentData only identity fields, priorityAccess and possibly isInternational
        // are set; flightKey and serialNumber stay null either way, so canSave is false until they
        // are set.
        if (segmentData != null) {
            // Departure and scheduled times are dereferenced without null checks, so segmentData
            // must supply both; only the boarding time may be missing.
            setDepartDate(segmentData.getRawDepartTime().getDateTime());
            setScheduledDepartDate(segmentData.getRawDepartScheduledTime().getDateTime());
            setBoardingDate(segmentData.getRawBoardingTime() == null ?
                    null : segmentData.getRawBoardingTime().getDateTime());
            this.seat = BusinessUtils.getSeatNumber(flightData,
                    segmentData,
                    travelerId);
            this.gate = segmentData.getDepartGate();
            // The terminal is set to the fixed text "--" rather than read from the segment.
            this.departTerminal = "--";
            this.departAirportCode = segmentData.getOriginAirportCode();
            this.departCity = segmentData.getOriginCity();
            this.arriveAirportCode = segmentData.getDestinationAirportCode();
            this.arriveCity = segmentData.getDestinationCity();
            this.wifiAvailable = segmentData.isWifiAvailable();
            this.flightStatus = segmentData.getDepartStatus().getDisplayName(context);
            // This constructor stores the segment's operator code as carrierCode; the flightKey
            // constructor uses the display operator code instead and keeps the operator code
            // separately.
            this.carrierCode = segmentData.getOperatorCode();
            setMonthAndDay(this.departDate);
        }
        if (flightData != null) {
            isInternational = flightData.isInternational();
        }
    }

    /**
     * Constructor for a BoardingPass built from flight and segment data.
     */
    public BoardingPass(Context context,
                        String firstName,
                        String lastName,
                        String pnr,
                        String travelerId,
                        String flightNumber,
                        String departAirportCode,
                        String flightKey,
                        FlightData flightData,
                        SegmentData segmentData) {
        // Same flow as the previous constructor, but it also takes flightKey and passes the
        // segment's AADateTime values to the AADateTime setters unchanged, so a null segment time
        // simply leaves that date null.
        this.aaNumber = BusinessUtils.getAANumberFromFlightData(flightData, travelerId);
        this.pnr = pnr;
        this.flight = flightNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.travelerId = travelerId;
        this.departAirportCode = departAirportCode;
        this.flightKey = flightKey;
        this.boardingPassKey = buildBoardingPassKey(firstName, lastName, pnr,
                travelerId, buildBoardingPassKeyFlightNumber(flightNumber,
                        segmentData != null ? segmentData.isOaSegment() : null, segmentData != null ? segmentData.getPartnerFlightNumber() : null),
                departAirportCode);

        // Sensible defaults
        priorityAccess = true;
        if (segmentData != null) {
            setDepartDate(segmentData.getRawDepartTime());
            setScheduledDepartDate(segmentData.getRawDepartScheduledTime());
            setBoardingDate(segmentData.getRawBoardingTime());
            seat = BusinessUtils.getSeatNumber(flightData, segmentData, travelerId);
            gate = segmentData.getDepartGate();
            departTerminal = "--";
            this.departAirportCode = segmentData.getOriginAirportCode();
            this.departCity = segmentData.getOriginCity();
            this.arriveAirportCode = segmentData.getDestinationAirportCode();
            this.arriveCity = segmentData.getDestinationCity();
            this.wifiAvailable = segmentData.isWifiAvailable();
            this.flightStatus = segmentData.getDepartStatus().getDisplayName(context);
            // carrierCode holds the display operator code while operatorCode keeps the segment's
            // own code; the partner, segment id and segment-order fields are filled only by this
            // constructor.
            this.carrierCode = segmentData.getDisplayOperatorCode();
            this.operatorCode = segmentData.getOperatorCode();
            this.crossReferencePNR = segmentData.getOtherGDSCrossReferencePNR();
            this.partnerFlightNumber = segmentData.getPartnerFlightNumber();
            this.partnerCarrierCode = segmentData.getPartnerCarrierCode();
            this.segmentId = segmentData.getFlightId();
            this.isFirstSegment = segmentData.isFirstSegment();
            this.isOaSegment = segmentData.isOaSegment();
            this.carrierConnectEligible = segmentData.getCarrierConnectEligible();
            setMonthAndDay(this.departDate);
        }
        if (flightData != null) {
            isInternational = flightData.isInternational();
        }
    }

    /**
     * Constructor for a BoardingPass converted from a BoardingPassRoom.
     */
    public BoardingPass(BoardingPassRoom bpr) {
        // Copies the stored key instead of rebuilding it, and copies neither serialNumber, the
        // barcode, partner fields nor boardingTimeOffset, so canSave stays false until a serial
        // number and barcode are set.
        this.aaNumber = bpr.getAaNumber();
        this.pnr = bpr.getPnr();
        this.flight = bpr.getFlight();
        this.firstName = bpr.getFirstName();
        this.lastName = bpr.getLastName();
        this.travelerId = bpr.getTravelerId();
        this.departAirportCode = bpr.getDepartAirportCode();
        this.flightKey = bpr.getFlightKey();
        this.boardingPassKey = bpr.getBoardingPassKey();

        // Sensible defaults
        this.priorityAccess = true;

        this.setDepartDate(bpr.getDepartDate());
        this.setScheduledDepartDate(bpr.getScheduledDepartDate());
        this.setBoardingDate(bpr.getBoardingDate());
        this.seat = bpr.getSeat();
        this.gate = bpr.getGate();
        // As in the segment constructors, the terminal is the fixed "--" rather than a stored
        // value.
        this.departTerminal = "--";

        this.departAirportCode = bpr.getDepartAirportCode();
        this.departCity = bpr.getDepartCity();
        this.arriveAirportCode = bpr.getArriveAirportCode();
        this.arriveCity = bpr.getArriveCity();
        this.wifiAvailable = bpr.isWifiAvailable();
        this.flightStatus = bpr.getFlightStatus();
        this.carrierCode = bpr.getCarrierCode();
        this.isInternational = bpr.getIsInternational();
        setMonthAndDay(this.departDate);
    }

    /**
     * Example: isOaSegment TRUE with partner "1234" gives "1234"; TRUE with a null partner, FALSE,
     * or null gives flightNumber. Boolean.TRUE.equals keeps a null flag from throwing.
     */
    public static String buildBoardingPassKeyFlightNumber(String flightNumber, @Nullable Boolean isOaSegment, @Nullable String partnerFlightNumber) {
        if (Boolean.TRUE.equals(isOaSegment) && partnerFlightNumber != null) {
            return partnerFlightNumber;
        } else {
            return flightNumber;
        }
    }

    public static final String getExtraKey() {
        return "com.aa.android.boardingPass";
    }

    /**
     * Null input gives null without a query. LIKE treats '_' in the key, including the separators
     * buildBoardingPassKey inserts, as a single-character wildcard, and only the first matching
     * row is returned.
     */
    public static BoardingPass queryWithBoardingPassKey(String boardingPassKey) {
        if (boardingPassKey == null) {
            return null;
        }
        return DbUtils.queryForFirst(BoardingPass.class, builder -> builder
                .where().like("boarding_pass_key", boardingPassKey).prepare());
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True whenever no barcode bitmap is held, which is also when canSave fails on its last
     * condition.
     */
    public boolean failedToDownload() {
        return (getBarcodeImage() == null);
    }

    public String getAaNumber() {
        return aaNumber;
    }

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    /**
     * Encodes barcodeImage to PNG on each call; ORMLite calls this when writing the barcode_image
     * column, so the stored bytes follow the current bitmap.
     */
    public byte[] getBarcodeBytes() {
        return AADrawUtils.toPngBytes(barcodeImage);
    }

    public Bitmap getBarcodeImage() {
        return barcodeImage;
    }

    public String getBoardingPassKey() {
        return boardingPassKey;
    }

    /**
     * Formats getBoardingDate, so it can trigger the legacy boarding date conversion.
     */
    public String getBoardingTime() {
        return AADateTimeUtils.getAATimeStr(getBoardingDate());
    }

    public long getBoardingTimeOffset() {
        return boardingTimeOffset;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public Boolean getCarrierConnectEligible() {
        return carrierConnectEligible;
    }

    public String getCrossReferencePNR() {
        return crossReferencePNR;
    }

    public int getDay() {
        return day;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public String getDepartCity() {
        return departCity;
    }

    /**
     * This and getDepartTime both read through getDepartDate and can trigger its legacy
     * conversion.
     */
    public String getDepartDateString() {
        return AADateTimeUtils.getAADateStr(getDepartDate());
    }

    public String getDepartTerminal() {
        return departTerminal;
    }

    public String getDepartTime() {
        return AADateTimeUtils.getAATimeStr(getDepartDate());
    }

    public String getDuration() {
        return duration;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFlight() {
        return flight;
    }

    public String getFlightKey() {
        return flightKey;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public String getFullName() {
        return AATextUtils.buildFullName(firstName, lastName);
    }

    public String getFullNameProperCase() {
        return AATextUtils.nameCapitalize(getFullName());
    }

    public String getGate() {
        return gate;
    }

    public String getGroupNum() {
        return groupNum;
    }

    @Override
    public Class<BoardingPass> getHandledClass() {
        return BoardingPass.class;
    }

    @Override
    public int getId() {
        return id;
    }

    public Boolean getIsFirstSegment() {
        return isFirstSegment;
    }

    public Boolean getIsInternational() {
        return isInternational;
    }

    public Boolean getIsOaSegment() {
        return isOaSegment;
    }

    public String getLapInfant() {
        return lapInfant;
    }

    public String getLastName() {
        return lastName;
    }

    public Date getLastUpdated() {
        return lastUpdated;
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getMonth() {
        return month;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getPartnerCarrierCode() {
        return partnerCarrierCode;
    }

    public String getPartnerFlightNumber() {
        return partnerFlightNumber;
    }

    public String getPnr() {
        return pnr;
    }

    public int getReminderState() {
        return reminderState;
    }

    public String getSeat() {
        return seat;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getSelecteeMessage() {
        return selecteeMessage;
    }

    public String getSelecteeTitle() {
        return selecteeTitle;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Joins the airport codes with a slash, "XYZ/ABC" for example; a missing code appears as
     * "null".
     */
    public String getTitle() {
        return departAirportCode + "/" + arriveAirportCode;
    }

    public String getTravelerId() {
        return travelerId;
    }

    public boolean hasDrink() {
        return hasDrink;
    }

    public boolean isAirPass() {
        return airPass;
    }

    public boolean isBarcodeDirty() {
        return barcodeDirty;
    }

    public boolean isExitRow() {
        return exitRow;
    }

    public boolean isPriorityAccess() {
        return priorityAccess;
    }

    @Deprecated
    public boolean isRegisteredForPush() {
        return registeredForPush;
    }

    public boolean isSelectee() {
        return isSelectee;
    }

    public boolean isTsaKnownPax() {
        return tsaKnownPax;
    }

    public boolean isWifiAvailable() {
        return wifiAvailable;
    }

    /**
     * Nothing needs restoring after a cache load, so the same instance is returned.
     */
    @Override
    public BoardingPass onLoadFromCache(CacheManager cacheManager) {
        return this;
    }

    public void setAaNumber(String aaNumber) {
        this.aaNumber = aaNumber;
    }

    public void setAirPass(boolean airPass) {
        this.airPass = airPass;
    }

    public void setArriveAirportCode(String arriveAirportCode) {
        this.arriveAirportCode = arriveAirportCode;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    /**
     * Decodes the bytes into barcodeImage and leaves the barcodeBytes field as it was; ORMLite
     * calls this when loading the column.
     */
    public void setBarcodeBytes(byte[] barcodeBytes) {
        barcodeImage = AADrawUtils.toBitmap(barcodeBytes);
    }

    /**
     * Within this class, the only way to clear the flag that setSeat sets.
     */
    public void setBarcodeDirty(boolean dirty) {
        barcodeDirty = dirty;
    }

    public void setBarcodeImage(Bitmap barcodeImage) {
        this.barcodeImage = barcodeImage;
    }

    public void setBoardingPassKey(String boardingPassKey) {
        this.boardingPassKey = boardingPassKey;
    }

    public void setBoardingTimeOffset(long boardingTimeOffset) {
        this.boardingTimeOffset = boardingTimeOffset;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public void setCarrierConnectEligible(@Nullable Boolean carrierConnectEligible) {
        this.carrierConnectEligible = carrierConnectEligible;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public void setDepartTerminal(String departTerminal) {
        this.departTerminal = departTerminal;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExitRow(boolean exitRow) {
        this.exitRow = exitRow;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public void setFlightKey(String flightKey) {
        this.flightKey = flightKey;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public void setHasDrink(boolean hasDrink) {
        this.hasDrink = hasDrink;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setIsInternational(@Nullable Boolean isInternational) {
        this.isInternational = isInternational;
    }

    public void setIsOaSegment(@Nullable Boolean isOaSegment) {
        this.isOaSegment = isOaSegment;
    }

    public void setLapInfant(String lapInfantString) {
        this.lapInfant = lapInfantString;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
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

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPriorityAccess(boolean hasPriority) {
        priorityAccess = hasPriority;
    }

    @Deprecated
    public void setRegisteredForPush(boolean value) {
        registeredForPush = value;
    }

    /**
     * Overrides the value getReminderDate would compute; passing null lets it be recomputed on the
     * next call.
     */
    public void setReminderDate(Date value) {
        reminderDate = value;
    }

    public void setSelectee(boolean value) {
        isSelectee = value;
    }

    /**
     * Has the same effect as setSelectee.
     */
    public void setSelecteeActual(boolean isSelectee) {
        this.isSelectee = isSelectee;
    }

    public void setSelecteeMessage(String value) {
        selecteeMessage = value;
    }

    public void setSelecteeTitle(String value) {
        selecteeTitle = value;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTravelerId(String travelerId) {
        this.travelerId = travelerId;
    }

    public void setTsaKnownPax(boolean tsaKnownPax) {
        this.tsaKnownPax = tsaKnownPax;
    }

    public void setWifiAvailable(boolean wifiAvailable) {
        this.wifiAvailable = wifiAvailable;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them, so any added, removed
     * or reordered field must change both methods together. The boxed Booleans are flattened to
     * plain booleans. A null value for any of the four Booleans is written as false. None of the
     * four can come back as null.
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
        // writeParcelable accepts null dates, and readParcelable returns null for them on the
        // other side.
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
        dest.writeInt(segmentId);
        dest.writeString(crossReferencePNR);
        dest.writeString(operatorCode);
        dest.writeString(partnerFlightNumber);
        dest.writeString(partnerCarrierCode);
        AAParcelUtils.writeBoolean(barcodeDirty, dest);
        dest.writeParcelable(barcodeImage, 0);
        dest.writeLong(boardingTimeOffset);
        dest.writeLong((lastUpdated == null) ? 0 : lastUpdated.getTime());
        dest.writeInt(reminderState);
        dest.writeString(logoUrl);
        AAParcelUtils.writeBoolean((this.isFirstSegment != null) && this.isFirstSegment, dest);
        AAParcelUtils.writeBoolean((this.isOaSegment != null) && this.isOaSegment, dest);
        AAParcelUtils.writeBoolean((this.carrierConnectEligible != null) && this.carrierConnectEligible, dest);
        AAParcelUtils.writeBoolean((this.isInternational != null) && this.isInternational, dest);
    }

    /**
     * Values for reminderState; STATE_DISMISSED is terminal because setReminderState ignores
     * changes once it is reached.
     */
    public static final class Reminder {
        public static final int STATE_UNSCHEDULED = 0;
        public static final int STATE_SCHEDULED = 1;
        public static final int STATE_SHOWING = 2;
        public static final int STATE_NO_CONNECTION = 3;
        public static final int STATE_DISMISSED = 4;

        /**
         * Private so this holder of constants cannot be instantiated.
         */
        private Reminder() {
        }
    }

    /**
     * Backs CREATOR; newArray returns an array of nulls for the framework to fill.
     */
    private static final class Creator implements Parcelable.Creator<BoardingPass> {
        @Override
        public BoardingPass createFromParcel(Parcel source) {
            return new BoardingPass(source);
        }

        @Override
        public BoardingPass[] newArray(int size) {
            return new BoardingPass[size];
        }
    }

}
