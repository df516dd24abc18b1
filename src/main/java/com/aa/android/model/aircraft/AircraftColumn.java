package com.aa.android.model.aircraft;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cabin class contains multiple rows, each of which contains multiple columns. An example of a row might be:<br/>
 * <pre>
 * "col": [
 *      {
 *       "type": "LABEL",
 *       "x": "1",
 *       "value": "15"
 *      },
 *      {
 *       "type": "IMAGE",
 *       "x": "3",
 *       "name": "AisleItem_REOPeople_small"
 *      }, ...
 *  ]
 * </pre>
 *
 */
public final class AircraftColumn implements Parcelable {

    /**
     * The value stored in the 'type' field associated with this column.
     */
    public enum ColumnType {
        /** Indicates a 'label' type column containing text columns like row numbers (in a coach row for example) or
         *  column labels (in a business row). */
        LABEL,
        /** Indicates an 'image' type column containing images like tray tables or emergency exit symbols. These
         *  images will be specified by file name in the 'name' properties of these columns. */
        IMAGE,
        /** Indicates an 'aisle' type column indicating an empty airplane aisle. */
        AISLE;
        /**
         * Matches case-insensitively, so "label" and "LABEL" both map to LABEL. An unknown or null
         * value gives null.
         */
        public static ColumnType fromString(String value) {
            if (value != null) {
                for (final ColumnType type : ColumnType.values()) {
                    if (value.equalsIgnoreCase(type.name())) {
                        return type;
                    }
                }
            }
            return null;
        }
    }

    private final int mX;
    private final ColumnType mType;
    /**
     * The column value is used with labels. So it may be "A", "B" (for business) or a row number (for coach).
     * When the JSON has no value this is the empty string.
     */
    private final String mValue;
    /**
     * Name of the image used with this column. This value is only relevant for columns of 'IMAGE' type. Example:
     * <pre>
     * {
     *  "type": "IMAGE",
     *  "x": "3",
     *  "name": "TVS_small"
     * }
     * </pre>
     */
    private final String mImageName;

    /**
     * Seat number of this seat
     */
    private final String mSeatNumber;

    /**
     * Used for emergency exit seats
     */
    private final boolean mIsExitSeat;

    /**
     * Key used to look up the exit background image in the JSON resources
     */
    private final String mExitBackgroundImageKey;

    /**
     * JSON null entries are skipped. Every other entry must be a JSON object or the cast throws.
     */
    public static List<AircraftColumn> parseColumns(final JSONArray json) throws JSONException {
        final List<AircraftColumn> columns = new ArrayList<AircraftColumn>();

        for (int i = 0; i < json.length(); i++) {
            final Object colObj = json.get(i);
            if (colObj != JSONObject.NULL) {
                final AircraftColumn aircraftColumn = parse((JSONObject) colObj);
                columns.add(aircraftColumn);
            }
        }

        return columns;
    }

    /**
     * Parses a single column from the JSON data.
     *
     * @param json The source JSON.
     * @return an AircraftColumn object.
     */
    private static AircraftColumn parse(final JSONObject json) throws JSONException {
        // "type" is required: getString throws if it is missing. An unrecognized type gives a null
        // mType.
        final ColumnType type = ColumnType.fromString(json.getString("type"));
        // A missing or null x becomes -1. This differs from AircraftRow, which uses 0.
        final int x = (!json.isNull("x")  ? json.getInt("x") : -1);
        final String value = (!json.isNull("value")  ? json.getString("value") : "");
        final String imageName = (!json.isNull("name") ? json.getString("name") : "");
        // "sNo" holds the seat number. Missing or null gives the empty string.
        final String seatNumber = (!json.isNull("sNo") ? json.getString("sNo") : "");
        final boolean isExitSeat = json.optBoolean("exitSeat", false);
        // A missing key, a JSON null and the literal text "null" in any case all become null. For
        // example, "backgroundImg": "NULL" gives null.
        String exitBackgroundImageKey = json.optString("backgroundImg", "null");
        exitBackgroundImageKey = exitBackgroundImageKey.equalsIgnoreCase("null") ? null : exitBackgroundImageKey;

        return new AircraftColumn(type, x, value, imageName, seatNumber, isExitSeat, exitBackgroundImageKey);
    }

    private AircraftColumn(final ColumnType type, final int x, final String value, final String imageName, final String seatNumber,
                           final boolean isExitSeat, final String exitBackgroundImageKey) {
        mType = type;
        mX = x;
        mValue = value;
        mImageName = imageName;
        mSeatNumber = seatNumber;
        mIsExitSeat = isExitSeat;
        mExitBackgroundImageKey = exitBackgroundImageKey;
    }

    public int getX() {
        return mX;
    }

    public ColumnType getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getSeatNumber() {
        return mSeatNumber;
    }

    public boolean isExitSeat() {
        return mIsExitSeat;
    }

    public String getExitBackgroundImageKey() {
        return mExitBackgroundImageKey;
    }

    @Override
    public String toString() {
        return "AircraftColumn [mX=" + mX + ", mType=" + mType + ", mValue=" + mValue
                + ", mImageName=" + mImageName + ", mSeatNumber=" + mSeatNumber + ", mIsExitSeat=" + mIsExitSeat
                + ", mExitBackgroundImageKey=" + mExitBackgroundImageKey + "]";
    }

    public static final Parcelable.Creator<AircraftColumn> CREATOR = new Parcelable.Creator<AircraftColumn>() {
        @Override
        public AircraftColumn createFromParcel(final Parcel source) {
            return new AircraftColumn(source);
        }

        @Override
        public AircraftColumn[] newArray(final int size) {
            return new AircraftColumn[size];
        }
    };

    public AircraftColumn(final Parcel parcel) {
        mX = parcel.readInt();
        mType = ColumnType.fromString(parcel.readString());
        mValue = parcel.readString();
        mImageName = parcel.readString();
        mSeatNumber = parcel.readString();
        // The exit flag travels as a byte, 1 for true and 0 for false, to match writeToParcel.
        mIsExitSeat = parcel.readByte() == 1;
        mExitBackgroundImageKey = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the read order in AircraftColumn(Parcel). The type goes as
     * its name and is mapped back through ColumnType.fromString.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mX);
        dest.writeString(mType != null ? mType.toString() : null);
        dest.writeString(mValue);
        dest.writeString(mImageName);
        dest.writeString(mSeatNumber);
        dest.writeByte((byte) (mIsExitSeat ? 1 : 0));
        dest.writeString(mExitBackgroundImageKey);
    }
}
