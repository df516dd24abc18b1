/*
 * Holds one traveler's seat price entries, keyed by seat key, parsed from a response object whose
 * top-level keys are traveler ids. parse picks out the given traveler's object, turns each
 * non-null seat value into a FulfillmentEntry and fixes the currency to US dollars; getEntry then
 * looks up a seat by key. Parceling writes the traveler id, the entry map through AAParcelUtils
 * and the currency code, in the same order the Parcel constructor reads them.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.DebugLog;

import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatFulfillment implements Parcelable {

    private static final String TAG = "SeatFulfillment";

    private final String mTravelerId;
    //Map<seat key, FulfillmentEntry>
    private final Map<String, FulfillmentEntry> mEntries;
    /**
     * Set only from the constructor argument or a stored currency code; parse always passes USD.
     */
    private final Currency mDefaultCurrency;

    public SeatFulfillment(String travelerId, Map<String, FulfillmentEntry> entries, Currency currency) {
        mTravelerId = travelerId;
        mEntries = entries;
        mDefaultCurrency = currency;
    }

    /**
     * Returns an instance with an empty map, not null, when the traveler id is absent or JSON
     * null, so getEntry then returns null for every key.
     */
    public static SeatFulfillment parse(JSONObject json, String travelerId) throws JSONException {
        // Sized from the count of top-level traveler keys, not from the chosen traveler's seat
        // count.
        Map<String, FulfillmentEntry> entries = new HashMap<>(json.length());

        Currency currency = Currency.getInstance("USD");

        //parsing traveler seat items
        if (json.has(travelerId)) {
            JSONObject jsonTravelerSeat = json.isNull(travelerId) ? null : json.getJSONObject(travelerId);
            if (jsonTravelerSeat != null) {

                for (Iterator<String> iter = jsonTravelerSeat.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    // A JSON null seat value is skipped. Any other value that is not an object
                    // throws JSONException, aborting the whole parse.
                    JSONObject jsonChoicePrices = jsonTravelerSeat.isNull(key) ? null : jsonTravelerSeat.getJSONObject(key);
                    if (jsonChoicePrices != null) {
                        FulfillmentEntry entry = FulfillmentEntry.parseEntry(key, jsonChoicePrices);
                        entries.put(key, entry);
                    } else {
                        DebugLog.w(TAG, "seat data was null for seat key: %s", key);
                    }
                }
            } else {
                DebugLog.w(TAG, "traveler info was null for traveler id: %s", travelerId);
            }
        }
        return new SeatFulfillment(travelerId, entries, currency);
    }

    /**
     * Returns null both for a seat key with no entry and when the map itself is null.
     */
    public FulfillmentEntry getEntry(String id) {
        return mEntries != null ? mEntries.get(id) : null;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SeatFulfillment [mTravelerId=");
        builder.append(mTravelerId);
        builder.append(", mEntries=");
        builder.append(mEntries);
        builder.append(", mDefaultCurrency=");
        builder.append(mDefaultCurrency);
        builder.append("]");
        return builder.toString();
    }

    //Parcelable support
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTravelerId);

        AAParcelUtils.writeMap(mEntries, dest);
        // Stores only the ISO code; the Parcel constructor rebuilds the Currency from it with
        // Currency.getInstance.
        dest.writeString(mDefaultCurrency.getCurrencyCode());
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<SeatFulfillment> CREATOR = new Creator<SeatFulfillment>() {
        @Override
        public SeatFulfillment createFromParcel(Parcel in) {
            return new SeatFulfillment(in);
        }

        @Override
        public SeatFulfillment[] newArray(int size) {
            return new SeatFulfillment[size];
        }
    };

    public SeatFulfillment(Parcel in) {
        mTravelerId = in.readString();
        mEntries = AAParcelUtils.readMap(in, FulfillmentEntry.class);
        mDefaultCurrency = Currency.getInstance(in.readString());
    }

    public Currency getDefaultCurrency() {
        return mDefaultCurrency;
    }

    public String getTravelerId() {
        return mTravelerId;
    }
}
