/*
 * Models the seat map of one flight segment: route, flight, cabin, departure date, seat count,
 * aircraft type, notice texts, and a TravelerInventory for each traveler keyed by traveler id.
 * parse reads one seatMapList entry and builds the final segment fields through the public
 * constructor. It then fills the traveler map by running parseTravelerInventory for each key of
 * the segment's currentSeat object. Each TravelerInventory combines that traveler's current seat
 * with the segment's legend, fulfillment data and seats, each parsed with the traveler id. The
 * traveler map is the only field that is not final, and the whole object round-trips through a
 * Parcel in a fixed field order.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeatInventory implements Parcelable {

    private static final String TAG = "SeatInventory";

    public static final Creator<SeatInventory> CREATOR = new Creator<SeatInventory>() {
        @Override
        public SeatInventory createFromParcel(Parcel in) {
            return new SeatInventory(in);
        }

        @Override
        public SeatInventory[] newArray(int size) {
            return new SeatInventory[size];
        }
    };
    private final int mSegmentId;
    private final String mOriginAirportCode;
    private final String mFlightNumber;
    private final String mCabinClassType;
    private final AADateTime mDepartureDate;
    private final int mAvailableSeatsCount;
    private final String mDestinationAirportCode;
    private final String mAircraftType;
    private final String mCarrierCode;
    /**
     * Null when the segment has no message with the matching name.
     */
    private final String mDotMessage;
    private final String mBasicEconomyMessage;

    /**
     * Attached after construction in parse, or replaced through setTravelerInventories. An
     * instance built directly with the public constructor has no map until it is set, so callers
     * must set one before using the traveler getters.
     */
    private Map<String, TravelerInventory> mTravelerInventories;

    /**
     * Missing required keys throw JSONException: segmentId, the airport codes, flight number,
     * cabinclass, carrierCode, departureDate, availableSeatsCount, and aircraftConfiguration with
     * its four type fields. messages and currentSeat are optional.
     */
    protected static SeatInventory parse(JSONObject segment) throws JSONException, AAError.ErrorMessageException {

        String dotMessage = null;
        String beMessage = null;

        // SegmentId
        int segmentId = segment.getInt("segmentId");

        // Messages
        JSONArray messages = segment.optJSONArray("messages");
        if (messages != null && messages.length() > 0) {

            // Names are compared case-insensitively, so "dot" matches DOT. When several entries
            // share a name, the last one wins. Every entry must have a name key, and each matching
            // entry must also have a message key.
            for (int i = 0; i < messages.length(); i++) {

                JSONObject messageObject = messages.getJSONObject(i);
                if (messageObject != null) {
                    String name = messageObject.getString("name");

                    if ("DOT".equalsIgnoreCase(name)) {
                        dotMessage = messageObject.getString("message");
                    }

                    if ("BEText".equalsIgnoreCase(name)) {
                        beMessage = messageObject.getString("message");
                    }
                }
            }
        }

        // Network data
        String originAiportCode = segment.getString("originAiportCode");
        String destinationAirportCode = segment.getString("destinationAirportCode");
        String flightNumber = segment.getString("flightNumber");
        String cabinclass = segment.getString("cabinclass");
        String carrierCode = segment.getString("carrierCode");

        // The key must exist, but an explicit JSON null arrives as the text "null" and maps to
        // AADateTime.DATE_MIN. Any parse failure also falls back to DATE_MIN, so the date is never
        // left null.
        String rawDepartureData = segment.getString("departureDate");
        AADateTime departureDate = null;
        try {
            departureDate = rawDepartureData == null || "null".equalsIgnoreCase(rawDepartureData) ?
                    AADateTime.DATE_MIN
                    : new AADateTime(AADateTimeUtils.parseDateFromAA(rawDepartureData));
        } catch (Exception e) {

            DebugLog.e(TAG, "Error parsing date");
            departureDate = AADateTime.DATE_MIN;
        }

        int availableSeatsCount = segment.getInt("availableSeatsCount");
        // Only aaAircraftType is stored as the segment's aircraft type. The other three are read
        // only for logging, yet a missing one still throws.
        JSONObject aircraftConfig = segment.getJSONObject("aircraftConfiguration");
        String hostAircraftType = aircraftConfig.getString("hostAircraftType");
        String aeDisplayAircraftType = aircraftConfig.getString("aeDisplayAircraftType");
        String aaAircraftType = aircraftConfig.getString("aaAircraftType");
        String aircraftDescription = aircraftConfig.getString("aircraftDescription");

        DebugLog.v(TAG, "hostAircraftType: " + hostAircraftType);
        DebugLog.v(TAG, "aeDisplayAircraftType: " + aeDisplayAircraftType);
        DebugLog.v(TAG, "aaAircraftType: " + aaAircraftType);
        DebugLog.v(TAG, "aircraftDescription: " + aircraftDescription);

        // Built before the traveler loop because parseTravelerInventory is an instance method; the
        // traveler map is attached afterwards.
        SeatInventory inventory = new SeatInventory(segmentId,
                originAiportCode,
                destinationAirportCode,
                flightNumber,
                cabinclass,
                departureDate,
                availableSeatsCount,
                aaAircraftType,
                carrierCode,
                dotMessage,
                beMessage);


        // Travelers
        List<String> travelerIds = new ArrayList<>();
        JSONObject currentSeat = segment.optJSONObject("currentSeat");
        // Traveler ids come only from the keys of currentSeat. optJSONObject gives Java null when
        // the key is absent, and NULL.equals treats that as null, so such a segment ends with an
        // empty traveler map.
        if (!JSONObject.NULL.equals(currentSeat)) {
            Iterator<?> ids = currentSeat.keys();

            while (ids.hasNext()) {
                String travelerId = (String) ids.next();
                travelerIds.add(travelerId);
            }
        }

        // Presized to the number of traveler ids. Duplicate keys cannot occur because the ids are
        // keys of one JSON object.
        inventory.mTravelerInventories = new HashMap<>(travelerIds.size());
        for (String travelerId : travelerIds) {
            TravelerInventory travelerInventory = inventory.parseTravelerInventory(travelerId, segment, cabinclass);
            inventory.mTravelerInventories.put(travelerId, travelerInventory);
        }


        return inventory;
    }

    /**
     * Parses the segment's legend, fulfillment data and seats again for each traveler, passing
     * travelerId so each parser can select that traveler's data. The legend key must be present,
     * though its value may be JSON null.
     */
    private TravelerInventory parseTravelerInventory(String travelerId, JSONObject segment, String cabinClass) throws JSONException {


        // Legend
        Object legendValue = segment.get("legend");
        JSONObject legendObj = JSONObject.NULL.equals(legendValue) ? null : (JSONObject) legendValue;
        SeatLegend legend = null;
        // legendObj is null only when the legend value was JSON null, so the legend parser is
        // skipped and the traveler's legend stays null.
        if (!JSONObject.NULL.equals(legendObj)) {
            legend = SeatLegend.parseLegendWithTitles(legendObj, travelerId);
        }

        // Fulfillment
        JSONObject fulfillmentObj = segment.optJSONObject("fulfillmentData");
        SeatFulfillment fulfillmentData = null;
        if (!JSONObject.NULL.equals(fulfillmentObj)) {
            fulfillmentData = SeatFulfillment.parse(fulfillmentObj, travelerId);
        }

        // CurrentSeat
        JSONObject currentSeatObj = segment.optJSONObject("currentSeat");
        String currentSeat = null;
        if (!JSONObject.NULL.equals(currentSeatObj)) {
            // optString renders a JSON null value as "null". That text, and a missing id, both end
            // as a null current seat.
            currentSeat = currentSeatObj.optString(travelerId, null);
            if (JSONObject.NULL.equals(currentSeat) || "null".equalsIgnoreCase(currentSeat)) {
                currentSeat = null;
            }
        }

        // Seats
        JSONObject seatsObj = segment.optJSONObject("seats");
        // Keys are the seat ids from seatsObj. Each seat is parsed with the segment's cabin class
        // and this traveler's id, and a missing seats object leaves the map empty.
        Map<String, Seat> seats = new HashMap<>();

        if (seatsObj != null) {
            Iterator<?> ids = seatsObj.keys();
            while (ids.hasNext()) {
                String id = (String) ids.next();
                DebugLog.v(TAG, "parsing seat: " + id);
                Seat parsedSeat = Seat.parse(id, cabinClass, travelerId, seatsObj.getJSONObject(id));
                seats.put(id, parsedSeat);

            }
        }

        return new TravelerInventory(travelerId, legend, fulfillmentData, currentSeat, seats);
    }

    public SeatInventory(int segmentId,
                          String originAiportCode,
                          String destinationAirportCode,
                          String flightNumber,
                          String cabinclass,
                          AADateTime departureDate,
                          int availableSeatsCount,
                          String aircraftType,
                          String carrierCode,
                          String dotMessage,
                          String beMessage) {
        mSegmentId = segmentId;
        mOriginAirportCode = originAiportCode;
        mDestinationAirportCode = destinationAirportCode;
        mFlightNumber = flightNumber;
        mCabinClassType = cabinclass;
        mDepartureDate = departureDate;
        mAvailableSeatsCount = availableSeatsCount;
        mAircraftType = aircraftType;
        mCarrierCode = carrierCode;
        mDotMessage = dotMessage;
        mBasicEconomyMessage = beMessage;
    }

    public int getSegmentId() {
        return mSegmentId;
    }

    public String getOriginAirportCode() {
        return mOriginAirportCode;
    }

    public String getFlightNumber() {
        return this.mFlightNumber;
    }

    public String getCabinClassType() {
        return this.mCabinClassType;
    }

    public AADateTime getDepartureDate() {
        return mDepartureDate;
    }

    public int getAvailableSeatsCount() {
        return mAvailableSeatsCount;
    }

    public String getDestinationAirportCode() {
        return mDestinationAirportCode;
    }

    @Nullable
    public String getDotMessage() {
        return mDotMessage;
    }

    @Nullable
    public String getBasicEconomyMessage() {
        return mBasicEconomyMessage;
    }

    public String getAircraftType() {
        return mAircraftType;
    }

    public String getCarrierCode() {
        return mCarrierCode;
    }

    /**
     * Returns null for a traveler id that is not in the map.
     */
    public TravelerInventory getTravelerInventory(String travelerId) {
        return mTravelerInventories.get(travelerId);
    }

    public Map<String, TravelerInventory> getTravelerInventoryMap() {
        return mTravelerInventories;
    }

    public void setTravelerInventories(Map<String, TravelerInventory> travelerInventories) {
        mTravelerInventories = travelerInventories;
    }

    /**
     * A view of the map's keys, so it follows later changes to that map.
     */
    public Set<String> getTravelerIds() {
        return mTravelerInventories.keySet();
    }

    @Override
    public String toString() {
        return "SeatInventory [mSegmentId=" + mSegmentId
                + ", mOriginAirportCode=" + mOriginAirportCode
                + ", mFlightNumber=" + mFlightNumber
                + ", mCabinClassType=" + mCabinClassType
                + ", mDepartureDate=" + mDepartureDate
                + ", mAvailableSeatsCount= " + mAvailableSeatsCount
                + ", mDestinationAirportCode=" + mDestinationAirportCode
                + ", mAircraftType=" + mAircraftType
                + ", mCarrierCode=" + mCarrierCode
                + ", mTravelerInventories=" + mTravelerInventories + "]";
    }

    /**
     * departureDate travels as an ISO 8601 string through toISO8601 and fromISO8601. The traveler
     * map sits between carrierCode and the two message strings, matching writeToParcel.
     */
    public SeatInventory(android.os.Parcel in) {
        // The order of writing has to match the order of reading obviously.
        mSegmentId = in.readInt();
        mOriginAirportCode = in.readString();
        mFlightNumber = in.readString();
        mCabinClassType = in.readString();
        mDepartureDate = AADateTime.fromISO8601(in.readString());
        mAvailableSeatsCount = in.readInt();
        mDestinationAirportCode = in.readString();
        mAircraftType = in.readString();
        mCarrierCode = in.readString();
        mTravelerInventories = AAParcelUtils.readMap(in, TravelerInventory.class);
        mDotMessage = in.readString();
        mBasicEconomyMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(mSegmentId);
        dest.writeString(mOriginAirportCode);
        dest.writeString(mFlightNumber);
        dest.writeString(mCabinClassType);
        // mDepartureDate must be non-null here. parse always sets it, at worst to DATE_MIN, but an
        // instance from the public constructor depends on its caller.
        dest.writeString(mDepartureDate.toISO8601());
        dest.writeInt(mAvailableSeatsCount);
        dest.writeString(mDestinationAirportCode);
        dest.writeString(mAircraftType);
        dest.writeString(mCarrierCode);
        // Written after carrierCode and before the two messages, at the same position where the
        // Parcel constructor calls readMap.
        AAParcelUtils.writeMap(mTravelerInventories, dest);
        dest.writeString(mDotMessage);
        dest.writeString(mBasicEconomyMessage);
    }
}
