/*
 * Enumerates kinds of flight-change notices, each pairing a wire string with a display label, and
 * lets them travel in a Parcel. fromValue turns a string into a constant through VALUES_MAP, which
 * is filled once when the enum class loads. Parceling writes the ordinal and the current value,
 * and unparceling picks the constant by that ordinal and copies the value back onto it.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Important information about a flight change.
 */
public enum ImportantInformation implements Parcelable {
    DEPART_DATE("DEPART_DATE", "New depart date"),
    DEPARTURE_AIRPORT("DEPARTURE_AIRPORT", "New departing airport"),
    ARRIVAL_AIRPORT("ARRIVAL_AIRPORT", "New arriving airport"),
    CABIN_CHANGE("CABIN_CHANGE", "Class change"),
    CABIN_CHANGE_WITH_MILES("CABIN_CHANGE_WITH_MILES", "Class change*"),
    MORE_STOPS("MORE_STOPS", "More stops"),
    CONNECTION_CHANGED("CONNECTION_CHANGED", "Different connecting airport"),
    ALL_PAX_REBOOKED("ALL_PAX_REBOOKED", "All passengers have been rebooked"),
    UNKNOWN("UNKNOWN", "");

    private String value;
    private String displayValue;
    public static Map<String, ImportantInformation> VALUES_MAP;

    static {
        // Keys are the constructor value strings, fixed at class load; a later setValue changes a
        // constant's value but not its key here.
        VALUES_MAP = new HashMap<String, ImportantInformation>();
    	VALUES_MAP.put("DEPART_DATE", DEPART_DATE);
    	VALUES_MAP.put("DEPARTURE_AIRPORT", DEPARTURE_AIRPORT);
    	VALUES_MAP.put("ARRIVAL_AIRPORT", ARRIVAL_AIRPORT);
    	VALUES_MAP.put("CABIN_CHANGE", CABIN_CHANGE);
    	VALUES_MAP.put("CABIN_CHANGE_WITH_MILES", CABIN_CHANGE_WITH_MILES);
    	VALUES_MAP.put("MORE_STOPS", MORE_STOPS);
    	VALUES_MAP.put("CONNECTION_CHANGED", CONNECTION_CHANGED);
    	VALUES_MAP.put("ALL_PAX_REBOOKED", ALL_PAX_REBOOKED);
    	VALUES_MAP.put("UNKNOWN", UNKNOWN);
    }

    private ImportantInformation(String value, String displayValue) {
        this.value = value;
        this.displayValue = displayValue;
    }

    public String getDisplayValue() {
        return this.displayValue;
    }

    /**
     * Returns null, not UNKNOWN, for any string that is not a key, such as "cabin_change" in lower
     * case or null.
     */
    public static ImportantInformation fromValue(String value) {
        return VALUES_MAP.get(value);
    }

    public String getValue() {
        return this.value;
    }

    void setValue(String string) {
        this.value = string;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order matters: createFromParcel reads the int and then the string in this same order.
		dest.writeInt(this.ordinal());
		dest.writeString(this.value);
	}
	
	public static final Parcelable.Creator<ImportantInformation> CREATOR = new Parcelable.Creator<ImportantInformation>() {
		public ImportantInformation createFromParcel(Parcel in) {
			int ord = in.readInt();						
			// Constants are process-wide singletons, so the setValue below changes value for every
			// holder of this constant, not just the returned one; an ordinal outside values()
			// throws ArrayIndexOutOfBoundsException.
			ImportantInformation info = ImportantInformation.values()[ord];
			info.setValue(in.readString());
			return info;
		}
		
		public ImportantInformation[] newArray(int size) {
			return new ImportantInformation[size];
		}
	};
}
