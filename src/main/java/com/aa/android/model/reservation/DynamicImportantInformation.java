/*
 * Carries one alert-and-text pair between Android components. Both values are final and set once,
 * either by the public constructor or by the Parcel constructor. The Parcel constructor reads the
 * two strings in the order writeToParcel writes them.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a slice's important information as the service sends it: the alert (heading) and
 * the text to show under it.
 */
public class DynamicImportantInformation implements Parcelable {

    private final String alert;
    private final String value;

    public DynamicImportantInformation(String alert, String value) {
        this.alert = alert;
        this.value = value;
    }

    /**
     * Reads alert before value, mirroring writeToParcel; swapping either side would swap the two
     * fields.
     */
    protected DynamicImportantInformation(Parcel in) {
        alert = in.readString();
        value = in.readString();
    }

    public String getAlert() {
        return alert;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and come back as null.
        dest.writeString(alert);
        dest.writeString(value);
    }

    public static final Creator<DynamicImportantInformation> CREATOR = new Creator<DynamicImportantInformation>() {
        @Override
        public DynamicImportantInformation createFromParcel(Parcel in) {
            return new DynamicImportantInformation(in);
        }

        @Override
        public DynamicImportantInformation[] newArray(int size) {
            return new DynamicImportantInformation[size];
        }
    };
}
