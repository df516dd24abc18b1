/*
 * Enumerates reaccommodation notices, each pairing a lookup key with the message text shown to the
 * user. A static map resolves keys to constants, and parcelling sends only the ordinal.
 */
package com.aa.android.model.reaccom;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum ReaccomNotification implements Parcelable{
    MILES_REINSTATEMENT("MILES_REINSTATEMENT", "*Please call 800-555-0100 to reinstate any eligible miles."),
    UNKNOWN("UNKNOWN", ""); // Fake entry if we're unknown

    private String mKey;
    private String mValue;
    /**
     * Filled by the static block below. getFromKey returns null, not UNKNOWN, for any key that is
     * not in this map.
     */
    static public Map<String, ReaccomNotification> VALUES_MAP = new HashMap<String, ReaccomNotification>();

    static {
        VALUES_MAP.put(MILES_REINSTATEMENT.getKey(), MILES_REINSTATEMENT);
        VALUES_MAP.put(UNKNOWN.getKey(), UNKNOWN);
    }

    ReaccomNotification(String key, String value) {
        mKey = key;
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, and createFromParcel indexes values() with it. Reordering
        // the constants therefore changes which constant is restored.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<ReaccomNotification> CREATOR = new Creator<ReaccomNotification>() {
        @Override
        public ReaccomNotification createFromParcel(Parcel source) {
            return ReaccomNotification.values()[source.readInt()];
        }

        @Override
        public ReaccomNotification[] newArray(int size) {
            return new ReaccomNotification[size];
        }
    };

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public static ReaccomNotification getFromKey(String key) {
        return VALUES_MAP.get(key);
    }
}
