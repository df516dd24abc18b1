/*
 * Names the change kinds that a boarding pass push can carry, FLIGHT and SEAT, with UNKNOWN for
 * anything else. MbpMessage keeps it as a lower-case string, and MbpMessageHandler switches on it.
 */
package com.aa.android.push.gcm.message;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public enum MbpMessageType implements Parcelable {

    FLIGHT,
    SEAT,
    UNKNOWN;

    public static final Parcelable.Creator<MbpMessageType> CREATOR = new Creator();

    /**
     * Matches the constant name ignoring case. Null or unmatched input returns UNKNOWN, which
     * MbpMessageHandler treats as nothing to do.
     */
    public static MbpMessageType fromString(final String messageType){
        for(MbpMessageType mbpMessageType : values()){
            if(mbpMessageType.name().equalsIgnoreCase(messageType)){
                return mbpMessageType;
            }
        }

        return UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcelled as the name, which createFromParcel feeds back through fromString.
        out.writeString(name());
    }

    private static final class Creator implements Parcelable.Creator<MbpMessageType> {

        @Override
        public MbpMessageType createFromParcel(Parcel source) {
            return fromString(source.readString());
        }

        @Override
        public MbpMessageType[] newArray(int size) {
            return new MbpMessageType[size];
        }
    }
}
