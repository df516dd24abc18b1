/*
 * Pairs a title with a list of seat legend entries for one traveler and makes the pair Parcelable.
 * parseTravelerSeatLegendWithTitles walks a JSON array and hands each non-null object to parse.
 * parse reads the title and delegates the "items" array to SeatLegend.LegendEntry.parseSeatLegend.
 * For parceling, writeToParcel writes the title and then the typed entry list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.aa.android.webservices.seats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LegendEntryWithTitle implements Parcelable {
    private static final String TITLE_KEY = "title";
    private static final String ITEMS_KEY = "items";
    private String title;
    private ArrayList<SeatLegend.LegendEntry> legendEntryList;

    /**
     * Creates a list of LegendEntryWithTitle objects with JSONArray containing seat legends for each passenger
     *
     * @param seatLegendWithTitlesJsonArray
     * @return if traveler does not have any seat legends then return empty list
     */
    public static ArrayList<LegendEntryWithTitle> parseTravelerSeatLegendWithTitles(JSONArray seatLegendWithTitlesJsonArray) throws JSONException {
        // The list capacity is the array length. JSON null elements and objects for which parse
        // returns null are skipped, so [{...}, null, {...}] yields two entries and an empty array
        // yields an empty list.
        int size = seatLegendWithTitlesJsonArray.length();
        ArrayList<LegendEntryWithTitle> list = new ArrayList<LegendEntryWithTitle>(size);

        for (int i = 0; i < size; i++) {

            Object legendEntryWithTitle = seatLegendWithTitlesJsonArray.get(i);

            if (legendEntryWithTitle != JSONObject.NULL) {
                // Each non-null element must be a JSON object; any other value fails this cast
                // with ClassCastException.
                LegendEntryWithTitle legendEntryObject = parse((JSONObject) legendEntryWithTitle);
                if (legendEntryObject != null) {
                    list.add(legendEntryObject);
                }
            }
        }

        return list;
    }

    private static LegendEntryWithTitle parse(JSONObject legendEntryWithTitle) throws JSONException {

        LegendEntryWithTitle result = null;
        // getString and getJSONArray throw JSONException when "title" or "items" is absent, and
        // that exception ends the whole list parse, not just this entry.
        String title = legendEntryWithTitle.getString(TITLE_KEY);
        JSONArray seatLegendItemsJsonArray = legendEntryWithTitle.getJSONArray(ITEMS_KEY);

        if (title != JSONObject.NULL && seatLegendItemsJsonArray != JSONObject.NULL) {
            ArrayList<SeatLegend.LegendEntry> legendEntryList = SeatLegend.LegendEntry.parseSeatLegend(seatLegendItemsJsonArray);
            result = new LegendEntryWithTitle(title, legendEntryList);
        }

        return result;
    }

    private LegendEntryWithTitle(String title, ArrayList<SeatLegend.LegendEntry> legendEntryList) {
        this.title = title;
        this.legendEntryList = legendEntryList;
    }

    /**
     * Starts with an empty list, so the Parcel constructor has an existing list for readTypedList
     * to add into.
     */
    private LegendEntryWithTitle() {
        legendEntryList = new ArrayList<SeatLegend.LegendEntry>();
    }

    LegendEntryWithTitle(Parcel in) {
        // this() must run before readTypedList, because readTypedList fills legendEntryList in
        // place and needs it to exist.
        this();

        title = in.readString();
        // The entries are read with LegendEntry.CREATOR, matching writeTypedList at the writing
        // side.
        in.readTypedList(legendEntryList, SeatLegend.LegendEntry.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(legendEntryList);
    }

    public static final Parcelable.Creator<LegendEntryWithTitle> CREATOR = new Parcelable.Creator<LegendEntryWithTitle>() {
        public LegendEntryWithTitle[] newArray(int size) {
            return new LegendEntryWithTitle[size];
        }

        public LegendEntryWithTitle createFromParcel(Parcel in) {
            return new LegendEntryWithTitle(in);
        }
    };

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object
     * and are written on the next parcel.
     */
    public List<SeatLegend.LegendEntry> getLegendEntryList() {
        return legendEntryList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLegendEntryList(ArrayList<SeatLegend.LegendEntry> legendEntryList) {
        this.legendEntryList = legendEntryList;
    }
}
