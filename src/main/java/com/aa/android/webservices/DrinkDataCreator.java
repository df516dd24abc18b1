package com.aa.android.webservices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds the object from the fields writeToParcel wrote, through its Parcel constructor.
 */
final class DrinkDataCreator implements Parcelable.Creator<DrinkData> {
    @Override
    public DrinkData createFromParcel(Parcel source) {
        return new DrinkData(source);
    }

    @Override
    public DrinkData[] newArray(int size) {
        return new DrinkData[size];
    }
}
