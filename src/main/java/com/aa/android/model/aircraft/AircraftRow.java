package com.aa.android.model.aircraft;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row is a type of data structure inside our seat map for an aircraft.  An array of rows make up an entire cabin.
 *
 * Each row contains an array of columns which make its data structure.
 */
public final class AircraftRow implements Parcelable {

    /**
     * The value stored in the 'type' field associated with this row.
     */
    public static enum RowType {
        /** Indicates this row contains labels for each column in the cabin. Each column in a label row defines as a
         *  type 'label' and typically has a single character letter or number value defining the column. */
        HEADER,
        /** Indicates this row contains various icons like the emergency exit indicator. The columns in an icon row
         *  define as type 'image' and point to the file name of an image to display. */
        IMAGE,
        /** Indicates this row contains seat rows with aisles and real seat columns. The columns in a 'seat' row can be
         *  any other type, e.g. type 'label' for the row and seat numbers, type 'aisle' for aisles or type 'image'
         *  for special seats. */
        SEAT;
        /**
         * Matches case-insensitively. An unknown or null value gives null.
         */
        public static RowType fromString(String value) {
            if (value != null) {
                for (final RowType type : RowType.values()) {
                    if (value.equalsIgnoreCase(type.name())) {
                        return type;
                    }
                }
            }
            return null;
        }
    }

    private final RowType mType;
    private final int mX;
    private final int mY;
    private final List<AircraftColumn> mColumnList;

    /**
     * Unlike cabins and columns, null entries are not skipped. Every element must be a JSON object
     * or the cast throws.
     */
    public static List<AircraftRow> parseRows(final JSONArray json) throws JSONException {
        final List<AircraftRow> rows = new ArrayList<AircraftRow>();

        for (int i = 0; i < json.length(); i++) {
            final JSONObject rowObj = (JSONObject) json.get(i);
            final AircraftRow aircraftRow = parse(rowObj);
            rows.add(aircraftRow);
        }

        return rows;

    }

    /**
     * Parses a single row from the JSON data.
     *
     * @param json The source JSON.
     * @return an AircraftRow object.
     */
    public static AircraftRow parse(final JSONObject json) throws JSONException {
        // "type" is required. An unrecognized type gives a null mType.
        final RowType type = RowType.fromString(json.getString("type"));
        // A missing x or y becomes 0.
        final int x = json.optInt("x", 0);
        final int y = json.optInt("y", 0);
        final List<AircraftColumn> columns;
        // "col" must be present: get() throws if the key is missing. An explicit null gives a null
        // column list.
        final Object columnArray = json.get("col");

        if (columnArray != JSONObject.NULL) {
            columns = AircraftColumn.parseColumns(json.getJSONArray("col"));
        } else {
            columns = null;
        }

        return new AircraftRow(type, x, y, columns);

    }

    private AircraftRow(final RowType type, final int x, final int y, final List<AircraftColumn> columnList) {
        mType = type;
        mX = x;
        mY = y;
        mColumnList = columnList;

    }

    public RowType getType() {
        return mType;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public List<AircraftColumn> getColumnList() {
        return mColumnList;
    }

    @Override
    public String toString() {
        return String.format("AircraftRow [mType=%s, mX=%s, mY=%s, mColumnList=%s]", mType, mX, mY, mColumnList);
    }

    public static final Parcelable.Creator<AircraftRow> CREATOR = new Parcelable.Creator<AircraftRow>() {
        @Override
        public AircraftRow createFromParcel(final Parcel source) {
            return new AircraftRow(source);
        }

        @Override
        public AircraftRow[] newArray(final int size) {
            return new AircraftRow[size];
        }
    };

    /**
     * A null column list comes back as an empty list after unparceling.
     */
    public AircraftRow(final Parcel parcel) {
        mType = RowType.fromString(parcel.readString());
        mX = parcel.readInt();
        mY = parcel.readInt();
        mColumnList = new ArrayList<AircraftColumn>();
        parcel.readTypedList(mColumnList, AircraftColumn.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The write order here must match the read order in AircraftRow(Parcel). The type is written
     * as its name.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mType != null ? mType.toString() : null);
        dest.writeInt(mX);
        dest.writeInt(mY);
        dest.writeTypedList(mColumnList);
    }
}
