/*
 * Enumerates the kinds of change a message can report, with UNKNOWN as the fallback, and parcels a
 * value as its name string.
 */
package com.aa.android.gcm.mbp;

import android.os.Parcel;
import android.os.Parcelable;

public enum MbpMessageChangedType implements Parcelable {
    SEAT,
    BOARDING_TIME,
    DEPARTURE_TIME,
    CANCELLATION,
    GATE,
    UNKNOWN;

    public static final Creator<MbpMessageChangedType> CREATOR = new MbpMessageChangedTypeCreator();

    /**
     * Matches names case-insensitively, so "gate" gives GATE, while null or unmatched text gives
     * UNKNOWN.
     */
    public static MbpMessageChangedType fromString(String messageType) {
        for (MbpMessageChangedType mbpChangeType : values()) {
            if (mbpChangeType.name().equalsIgnoreCase(messageType)) {
                return mbpChangeType;
            }
        }

        return UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
