package com.aa.android.model.aircraft;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An aircraft contains multiple cabin classes (each cabin class contains the rows which make up that cabin class).
 */
public final class AircraftCabin implements Parcelable {

    /**
     * Matches the name of the cabin type.
     */
    private final String mType;
    private final int mAisleSize;
    private final List<AircraftRow> mRowList;

    /**
     * A null array gives an empty list. JSON null entries are skipped, and any other entry must be
     * an object.
     */
    public static List<AircraftCabin> parseCabins(JSONArray json) throws JSONException {
        final List<AircraftCabin> cabinClassList = new ArrayList<AircraftCabin>();
        if(json != null) {
            for (int i = 0; i < json.length(); i++) {
                final Object classObj = json.get(i);
                if (classObj != JSONObject.NULL) {
                    final AircraftCabin aircraftCabin = parse((JSONObject) classObj);
                    cabinClassList.add(aircraftCabin);
                }
            }
        }

        return cabinClassList;
    }

    /**
     * Parses a single cabin class from the JSON data.
     *
     * @param json The source JSON.
     * @return an AircraftCabin object.
     */
    private static AircraftCabin parse(final JSONObject json) throws JSONException {
        final String type = json.getString("name");
        final int aisleSize = json.optInt("aisleSize", 0);
        final List<AircraftRow> rows;
        // "row" must be present: get() throws if the key is missing. An explicit null gives a null
        // row list.
        final Object rowJson = json.get("row");

        if (rowJson != JSONObject.NULL) {
            rows = AircraftRow.parseRows(json.getJSONArray("row"));
        } else {
            rows = null;
        }
        return new AircraftCabin(type, aisleSize, rows);
    }

    /**
     *
     * @param type The type of cabin (i.e. Business, Coach, etc.).
     * @param aisleSize The size of the aisle.
     * @param rowList The list of rows associated with this class of cabin.  Can be null if there are no rows.
     */
    private AircraftCabin(final String type, final int aisleSize, final List<AircraftRow> rowList) {
        mType = type;
        mAisleSize = aisleSize;
        mRowList = rowList;
    }

    public String getType() {
        return mType;
    }


    public int getAisleSize() {
        return mAisleSize;
    }


    public List<AircraftRow> getRowList() {
        return mRowList;
    }


    @Override
    public String toString() {
        return String.format("AircraftCabin [mType=%s, mAisleSize=%s, mRowListCount=%d]", mType, mAisleSize,
                mRowList != null ? mRowList.size() : 0);
    }

    public static final Parcelable.Creator<AircraftCabin> CREATOR = new Parcelable.Creator<AircraftCabin>() {
        @Override
        public AircraftCabin createFromParcel(final Parcel source) {
            return new AircraftCabin(source);
        }

        @Override
        public AircraftCabin[] newArray(final int size) {
            return new AircraftCabin[size];
        }
    };

    /**
     * A null row list is written as a null typed list and reads back as an empty list, not null.
     */
    public AircraftCabin(final Parcel parcel) {
        mType = parcel.readString();
        mAisleSize = parcel.readInt();
        mRowList = new ArrayList<AircraftRow>();
        parcel.readTypedList(mRowList, AircraftRow.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in AircraftCabin(Parcel).
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mType);
        dest.writeInt(mAisleSize);
        dest.writeTypedList(mRowList);
    }
}
