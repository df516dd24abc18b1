package com.aa.android.webservices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds the object from the fields writeToParcel wrote, through its Parcel constructor.
 */
final class PassportDataCreator implements Parcelable.Creator<PassportData> {
    @Override
    public PassportData createFromParcel(Parcel source) {
        return new PassportData(source);
    }

    @Override
    public PassportData[] newArray(int size) {
        return new PassportData[size];
    }
}
