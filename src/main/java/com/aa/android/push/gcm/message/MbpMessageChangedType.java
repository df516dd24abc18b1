/*
 * Lists the kinds of boarding pass change that a single notification describes, as produced by
 * MbpMessage.getChangedTypes. Constants cross a Parcel as their name.
 */
package com.aa.android.push.gcm.message;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public enum MbpMessageChangedType implements Parcelable {

    SEAT,
    BOARDING_TIME,
    DEPARTURE_TIME,
    CANCELLATION,
    GATE,
    UNKNOWN;

    public static final Parcelable.Creator<MbpMessageChangedType> CREATOR = new Creator();

    /**
     * Matches the constant name ignoring case. Null or unknown strings give UNKNOWN instead of
     * throwing.
     */
    public static MbpMessageChangedType fromString(final String messageType){
        for(MbpMessageChangedType mbpMessageType : values()){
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
        // Writes the name so createFromParcel can parse it back with fromString. Renaming a
        // constant makes values parcelled under the old name read back as UNKNOWN.
        out.writeString(name());
    }

    private static class Creator implements Parcelable.Creator<MbpMessageChangedType> {

        @Override
        public MbpMessageChangedType createFromParcel(Parcel source) {
            return fromString(source.readString());
        }

        @Override
        public MbpMessageChangedType[] newArray(int size) {
            return new MbpMessageChangedType[size];
        }
    }
}
