/*
 * Rebuilds a MbpMessageType by reading one string from the Parcel and passing it to fromString;
 * newArray returns a null-filled array.
 */
package com.aa.android.gcm.mbp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the name that writeToParcel writes.
 */
final class MbpMessageTypeCreator implements Parcelable.Creator<MbpMessageType> {
    @Override
    public MbpMessageType createFromParcel(Parcel source) {
        return MbpMessageType.fromString(source.readString());
    }

    @Override
    public MbpMessageType[] newArray(int size) {
        return new MbpMessageType[size];
    }
}
