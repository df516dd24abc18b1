package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reservation system a reservation comes from.
 */
public enum ReservationSource implements Parcelable {
    SABRE, SHARES;

    /** The source named by the service's text (any case); unknown or empty text gives SABRE. */
    public static ReservationSource fromString(String value) {
        if (value != null) {
            for (ReservationSource source : values()) {
                if (source.name().equalsIgnoreCase(value.trim())) {
                    return source;
                }
            }
        }
        return SABRE;
    }

    /** The value of the reservation query's source parameter. */
    public String getRequestValue() {
        return name();
    }

    public static int toInt(ReservationSource source) {
        return source == null ? SABRE.ordinal() : source.ordinal();
    }

    public static ReservationSource fromInt(int value) {
        return value >= 0 && value < values().length ? values()[value] : SABRE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<ReservationSource> CREATOR = new Parcelable.Creator<ReservationSource>() {
        @Override
        public ReservationSource createFromParcel(Parcel in) {
            return fromInt(in.readInt());
        }

        @Override
        public ReservationSource[] newArray(int size) {
            return new ReservationSource[size];
        }
    };
}
