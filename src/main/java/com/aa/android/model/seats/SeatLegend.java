/*
 * Holds the seat-map legend entries for one traveler, taken from a response object whose keys are
 * traveler ids. parseLegendWithTitles hands that traveler's array to LegendEntry for parsing, and
 * the list is parceled as a typed list of LegendEntry values, so the Parcel constructor reads it
 * back with LegendEntry.CREATOR.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeatLegend implements Parcelable {

    private final static String TAG = "SeatLegend";

    private final String mTravelerId;
    private final List<LegendEntry> legendEntryList;

    public SeatLegend(String travelerId, List<LegendEntry> legendEntryList) {
        mTravelerId = travelerId;
        this.legendEntryList = legendEntryList;
    }

    public static SeatLegend parseLegendWithTitles(JSONObject json, String travelerId) throws JSONException {

        List<LegendEntry> legendEntryList = null;

        DebugLog.d(TAG, "legend: %s", json);
        Object jsonLegend = json.opt(travelerId);
        // JSONObject.NULL equals both Java null and JSON null, so a missing or null traveler key
        // leaves the list null; any other non-array value throws ClassCastException at the cast.
        if (!JSONObject.NULL.equals(jsonLegend)) {
            legendEntryList = LegendEntry.parseTravelerSeatLegend((JSONArray) jsonLegend);
        }
        return new SeatLegend(travelerId, legendEntryList);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SeatLegend [mTravelerId=");
        builder.append(mTravelerId);
        builder.append(", legendEntryList=");
        builder.append(legendEntryList);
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
        // A null list is written as a negative count, and readTypedList then adds nothing, so it
        // comes back as an empty list.
        dest.writeTypedList(legendEntryList);
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<SeatLegend> CREATOR = new Creator<SeatLegend>() {
        @Override
        public SeatLegend createFromParcel(Parcel in) {
            return new SeatLegend(in);
        }

        @Override
        public SeatLegend[] newArray(int size) {
            return new SeatLegend[size];
        }
    };

    public SeatLegend(Parcel in) {
        mTravelerId = in.readString();
        // readTypedList fills the list it is given, so an empty list is created first.
        this.legendEntryList = new ArrayList<>();
        in.readTypedList(this.legendEntryList, LegendEntry.CREATOR);
    }

    public List<LegendEntry> getEntries() {
        return legendEntryList;
    }

    public String travelerId() {
        return mTravelerId;
    }
}
