/*
 * Enumerates message kinds, flight or seat, with UNKNOWN as the fallback, and parcels a value as
 * the constant's name.
 */
package com.aa.android.gcm.mbp;

import android.os.Parcel;
import android.os.Parcelable;

public enum MbpMessageType implements Parcelable {
    FLIGHT,
    SEAT,
    UNKNOWN;


    public static final Creator<MbpMessageType> CREATOR = new MbpMessageTypeCreator();

    /**
     * Case-insensitive name lookup: "Seat" gives SEAT, while null or any other text gives UNKNOWN.
     */
    public static MbpMessageType fromString(String messageType) {
        for (MbpMessageType mbpChangeType : values()) {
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
