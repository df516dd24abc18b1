/*
 * Holds a member's reservation list, parsed from a JSON response, and passes it between components
 * as a Parcelable. parse turns each element of myFlights.reservationList into a
 * ReservationListEntry, and the query methods then pick out the entries that hold flight details
 * for the next trip. The list field cannot be replaced after construction and getFlights exposes
 * it read-only, but updateReservation can change the flight data inside matching entries. The AA
 * number does not come from the JSON and is attached afterwards with setAANumber. Parcelling
 * writes the number and then the list, and the Parcel constructor reads them back in that order.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AAJsonUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.ParcelableList;
import com.aa.android.model.AAError;
import com.aa.android.model.AASpicyObject;
import com.octo.android.robospice.persistence.CacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the list of next and upcoming flights
 *
 * Each entry in the list is a ReservationListEntry
 *
 * {@link ReservationListEntry}
 */

public class ReservationList implements Parcelable, AASpicyObject<ReservationList> {
    public static final Parcelable.Creator<ReservationList> CREATOR = new Creator();

    private final ParcelableList<ReservationListEntry> reservations;
    private static final String TAG = ReservationList.class.getSimpleName();
    private String aaNumber;

    /**
     * Throws JSONException if the top-level myFlights object or its reservationList array is
     * absent; most fields inside each entry are read leniently.
     */
    public static ReservationList parse(String jsonString) throws AAError.ErrorMessageException, JSONException {
        ArrayList<ReservationListEntry> reservations = new ArrayList<>();

        DebugLog.v(TAG, "Parsing reservation data");

        final JSONObject jo = new JSONObject(jsonString);

        final JSONArray reservationList = jo.getJSONObject("myFlights").getJSONArray("reservationList");
        for (int i = 0; i < reservationList.length(); i++) {
            JSONObject entry = reservationList.getJSONObject(i);

            String name = AAJsonUtils.optString(entry, "reservationName");
            String pnr = AAJsonUtils.optString(entry, "recordLocator");

            // A missing or blank flightDate yields a null date; any other value is parsed with
            // parseDateFromAA.
            String nullString = entry.optString("flightDate", "");
            AADateTime flightDate = nullString.trim().length() > 0 ? new AADateTime(
                    AADateTimeUtils.parseDateFromAA(entry.getString("flightDate"))) : null;
            ReservationSource reservationSource = ReservationSource.fromString(entry.optString("reservationSource"));

            boolean isNextReservation = entry.optBoolean("nextRes");

            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // gives a null lastTravelDate.
            AADateTime lastTravelDate = entry.isNull("lastTravelDate") ? null : new
                    AADateTime(AADateTimeUtils.parseDateFromAA(entry.getString("lastTravelDate")));
            JSONObject reservationJo = entry.optJSONObject("reservation");
            FlightData reservation = null;
            // A mismatch between nextRes and the presence of reservation data is only logged. The
            // entry keeps both values as received, so later queries must handle either
            // combination.
            if (reservationJo != null) {
                if (!isNextReservation) {
                    DebugLog.e(TAG, "reservation data is not null, but isNextRes = false");
                }
                reservation = FlightData.parse(reservationJo);
            } else {
                if (isNextReservation) {
                    DebugLog.e(TAG, "reservation data is null, but isNextRest = true");
                }
            }
            String reservationStatusCode = entry.optString("reservationStatus");

            // The sixth constructor argument is false for every parsed entry.
            reservations.add(new ReservationListEntry(name, pnr, flightDate, reservationSource, isNextReservation, false, lastTravelDate, reservation, reservationStatusCode));
        }

        return new ReservationList(reservations);
    }

    public String getAaNumber() {
        return this.aaNumber;
    }

    public int getFlightCount() {
        return reservations.size();
    }

    @NonNull
    public List<ReservationListEntry> getFlights() {
        // Returns a read-only view, so callers cannot add or remove entries, though the entries
        // themselves can still be changed.
        return reservations != null ? Collections.unmodifiableList(reservations) : Collections.<ReservationListEntry>emptyList();
    }

    @Nullable
    public FlightData getNextReservation() {
        // Returns the first non-null reservation from getNextReservations, skipping the null
        // elements that list can contain.
        for (FlightData flight : getNextReservations()) {
            if (flight != null) {
                return flight;
            }
        }

        return null;
    }

    @Nullable
    public ReservationListEntry getNextReservationEntry() {
        // Stricter than getNextReservations, because the entry needs both the nextRes flag and
        // reservation data. For entries [A: nextRes with no data, B: not nextRes with data], this
        // returns null while getNextReservation returns B's data.
        for (ReservationListEntry entry : getFlights()) {
            if (entry.isNextReservation() && entry.getReservation() != null) {
                return entry;
            }
        }

        return null;
    }

    @NonNull
    public List<FlightData> getNextReservations() {
        List<FlightData> ret = null;

        for (ReservationListEntry flight : getFlights()) {
            FlightData reservation = flight.getReservation();
            // An entry is included if it is flagged next or has reservation data, so a flagged
            // entry without data adds a null element; the result keeps the original entry order.
            if (flight.isNextReservation() || reservation != null) {
                if (ret == null) {
                    ret = new ArrayList<>();
                }
                ret.add(reservation);
            }
        }

        // The list is not allocated until a match is found; when there are no matches, an
        // immutable empty list is returned.
        return (ret != null) ? ret : Collections.<FlightData>emptyList();
    }

    /**
     * Returns this so the call can be chained after parse.
     */
    public ReservationList setAANumber(String aaNumber) {
        this.aaNumber = aaNumber;
        return this;
    }

    @Override
    public String toString() {
        return "ReservationList{" +
                "aaNumber='" + aaNumber + '\'' +
                ", reservations=" + reservations +
                '}';
    }

    public void updateReservation(@Nullable String recordLocator, FlightData flightData) {
        for (ReservationListEntry entry : getFlights()) {
            // Only entries that are flagged next, already hold reservation data and whose PNR
            // equals recordLocator are updated, and every such entry is changed, not just the
            // first.
            if (entry.isNextReservation() && entry.getReservation() != null && entry.getPnr().equals(recordLocator)) {
                entry.updateReservation(flightData);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: the AA number first, then the list.
        dest.writeString(aaNumber);
        dest.writeParcelable(reservations, flags);
    }

    /**
     * Starts with an empty list and an empty AA number, whereas parse leaves the number null until
     * setAANumber is called.
     */
    private ReservationList() {
        this((List<ReservationListEntry>) null);
        aaNumber = "";
    }

    private ReservationList(List<ReservationListEntry> reservations) {
        // A null list is treated as empty, and the field is always built as a new ParcelableList
        // from the given entries.
        if (reservations == null) {
            reservations = Collections.emptyList();
        }

        this.reservations = new ParcelableList<>(reservations);
    }

    private ReservationList(Parcel in) {
        aaNumber = in.readString();

        ParcelableList<ReservationListEntry> p = in.readParcelable(ParcelableList.class.getClassLoader());
        // A null list read from the parcel is replaced with an empty one, so reservations stays
        // non-null after unparcelling.
        if (p == null) {
            p = new ParcelableList<>(0);
        }

        reservations = p;
    }

    @Override
    public ReservationList onLoadFromCache(CacheManager cacheManager) {
        // do any processing here once loaded from the cache.
        return this;
    }

    /**
     * Rebuilds instances through the private Parcel constructor.
     */
    private static final class Creator implements Parcelable.Creator<ReservationList> {
        public ReservationList createFromParcel(Parcel in) {
            return new ReservationList(in);
        }

        public ReservationList[] newArray(int size) {
            return new ReservationList[size];
        }
    }
}
