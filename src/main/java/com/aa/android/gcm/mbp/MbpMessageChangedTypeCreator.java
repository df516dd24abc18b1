/*
 * Rebuilds a MbpMessageChangedType by reading one string and passing it to fromString; newArray
 * returns a null-filled array of the given size.
 */
package com.aa.android.gcm.mbp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the name that writeToParcel writes.
 */
final class MbpMessageChangedTypeCreator implements Parcelable.Creator<MbpMessageChangedType> {
    @Override
    public MbpMessageChangedType createFromParcel(Parcel source) {
        // Reads exactly one string, so the write side must write just the name.
        return MbpMessageChangedType.fromString(source.readString());
    }

    @Override
    public MbpMessageChangedType[] newArray(int size) {
        return new MbpMessageChangedType[size];
    }
}
