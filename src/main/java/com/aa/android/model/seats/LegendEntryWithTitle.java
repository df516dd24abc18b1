/*
 * Holds one titled group of seat-legend entries and turns a JSON array of such groups into a list
 * of them. Each group is read from an object with a "title" string and an "items" array, whose
 * items go to LegendEntry.parseSeatLegend. Groups can also be sent through a Parcel, where the
 * title is written first and the typed entry list second.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.model.seats.SeatLegend.LegendEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built only by parse or CREATOR, since every constructor is private.
 */
public final class LegendEntryWithTitle implements Parcelable{

    private String title;
    private ArrayList<SeatLegend.LegendEntry> legendEntryList;

    private static final String TITLE_KEY = "title";
    private static final String ITEMS_KEY = "items";

    public static final Parcelable.Creator<LegendEntryWithTitle> CREATOR = new Parcelable.Creator<LegendEntryWithTitle>() {

        @Override
        public LegendEntryWithTitle[] newArray(int size) {
            return new LegendEntryWithTitle[size];
        }

        @Override
        public LegendEntryWithTitle createFromParcel(Parcel source) {
            return new LegendEntryWithTitle(source);
        }
    };

    /**
     * Reads the array in order and skips JSON null elements and groups that parse returns as null,
     * so the result can be shorter than the input; an empty array gives an empty list. A non-null
     * element that is not a JSONObject fails the cast with a ClassCastException.
     */
    public static ArrayList<LegendEntryWithTitle> parseTravelerSeatLegendWithTitles(JSONArray object) throws JSONException {
        int length = object.length();

        ArrayList<LegendEntryWithTitle> legendEntryWithTitles = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
            Object value = object.get(i);
            if (value != JSONObject.NULL) {
                LegendEntryWithTitle legendEntryWithTitle = parse((JSONObject)value);

                if (legendEntryWithTitle != null) {
                    legendEntryWithTitles.add(legendEntryWithTitle);
                }
            }
        }
        return legendEntryWithTitles;
    }

    private static LegendEntryWithTitle parse(JSONObject object) throws JSONException {
        LegendEntryWithTitle legendEntryWithTitle = null;

        // getString and getJSONArray throw JSONException when a key is missing, so one malformed
        // group aborts the whole array.
        String title = object.getString(TITLE_KEY);
        JSONArray itemsArray = object.getJSONArray(ITEMS_KEY);

        if (title != JSONObject.NULL && itemsArray != JSONObject.NULL) {
            ArrayList<SeatLegend.LegendEntry> legendEntries = LegendEntry.parseSeatLegend(itemsArray);
            legendEntryWithTitle = new LegendEntryWithTitle(title, legendEntries);
        }

        return legendEntryWithTitle;
    }

    private LegendEntryWithTitle(final String title, final ArrayList<SeatLegend.LegendEntry> legendEntries) {
        this.title = title;
        this.legendEntryList = legendEntries;
    }

    private LegendEntryWithTitle() {
        legendEntryList = new ArrayList<>();
    }

    /**
     * this() creates the empty list first because readTypedList fills an existing list rather than
     * making one; the reads must match the order used in writeToParcel.
     */
    private LegendEntryWithTitle(Parcel in) {
        this();
        title = in.readString();
        in.readTypedList(legendEntryList, LegendEntry.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeTypedList(legendEntryList);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object and in what it
     * later parcels.
     */
    public List<LegendEntry> getLegendEntryList() {
        return legendEntryList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLegendEntryList(ArrayList<LegendEntry> legendEntryList) {
        this.legendEntryList = legendEntryList;
    }
}
