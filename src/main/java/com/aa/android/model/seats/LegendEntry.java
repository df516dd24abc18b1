/*
 * Models one row of a seat-map legend: an image key, a display name and a list of feature strings.
 * The static parsers turn a JSON legend array into entries. The Parcel constructor and
 * writeToParcel carry an entry between components in a fixed field order.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegendEntry implements Parcelable {

    private final String mSeatImageKey;
    /**
     * Filled from the JSON "name" key and returned by getSeatName.
     */
    private final String mSeatDescription;
    private final ArrayList<String> mSeatFeatures;

    /**
     * Builds entries in array order, skipping JSON null elements. getJSONObject throws
     * JSONException for any other element that is not an object, which ends the whole parse.
     */
    public static ArrayList<LegendEntry> parseTravelerSeatLegend(JSONArray legendArray) throws JSONException {

        int numLegendEntries = legendArray.length();

        // Sized to the array length as an upper bound; null elements skipped below leave the list
        // shorter.
        ArrayList<LegendEntry> legendList = new ArrayList<LegendEntry>(numLegendEntries);

        for (int i = 0; i < numLegendEntries; i++) {

            if (legendArray.isNull(i)) {
                continue;
            }

            JSONObject jsonObject = legendArray.getJSONObject(i);

            LegendEntry legendEntry = LegendEntry.parseSeatLegend(jsonObject);

            if (legendEntry != null) {
                legendList.add(legendEntry);
            }

        }

        return legendList;
    }

    public static LegendEntry parseSeatLegend(JSONObject legendEntryObject) throws JSONException {
        // imageKey, name and seatFeatures are all required. getString and getJSONArray throw
        // JSONException when a key is missing, and that ends the caller's whole legend parse.
        String imageKey = legendEntryObject.getString("imageKey");
        String description = legendEntryObject.getString("name");

        JSONArray featuresArray = legendEntryObject.getJSONArray("seatFeatures");
        ArrayList<String> features = parseSeatFeatures(featuresArray);

        return new LegendEntry(imageKey, description, features);
    }

    private static ArrayList<String> parseSeatFeatures(JSONArray jsonArray) throws JSONException {
        // Keeps array order; an empty array gives an empty list.
        ArrayList<String> entries = new ArrayList<String>();

        for (int i = 0; i < jsonArray.length(); i++) {
            entries.add(jsonArray.getString(i));
        }

        return entries;
    }

    public LegendEntry(String seatImageKey, String seatDescription, ArrayList<String> seatFeatures) {

        mSeatImageKey = seatImageKey;
        mSeatDescription = seatDescription;
        // The list is stored as given and returned by getSeatFeatures, so changes made through
        // either reference show in this entry.
        mSeatFeatures = seatFeatures;
    }

    private LegendEntry(Parcel inParcel) {
        mSeatImageKey  = inParcel.readString();
        mSeatDescription = inParcel.readString();
        // Fields are read in the order writeToParcel writes them. A features list written as null
        // comes back null from createStringArrayList.
        mSeatFeatures = inParcel.createStringArrayList();
    }


    public String getSeatImageKey() {
        return mSeatImageKey;
    }

    public String getSeatName() {
        return mSeatDescription;
    }

    public ArrayList<String> getSeatFeatures() {
        return mSeatFeatures;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSeatImageKey);
        dest.writeString(mSeatDescription);
        dest.writeStringList(mSeatFeatures);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegendEntry> CREATOR = new Creator<LegendEntry>() {

        @Override
        public LegendEntry[] newArray(int size) {
            return new LegendEntry[size];
        }

        @Override
        public LegendEntry createFromParcel(Parcel inParcel) {
            return new LegendEntry(inParcel);
        }
    };
}
