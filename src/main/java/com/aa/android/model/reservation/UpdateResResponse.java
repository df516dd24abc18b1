/*
 * Wraps the result of a reservation update. Gson fills fields from the JSON object under
 * "updateReservation", the wrapper parcels only that nested object, and fields stays null when
 * built with the no-arg constructor.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpdateResResponse implements Parcelable {

    @SerializedName("updateReservation")
    private UpdateResResponseFields fields;

    public UpdateResResponse() {
    }

    public UpdateResResponseFields getFields() {
        return fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fields, 0);
    }

    public UpdateResResponse(Parcel in) {
        // The class loader lets readParcelable find the nested type; a value written as null reads
        // back as null.
        fields = (UpdateResResponseFields) in.readParcelable(UpdateResResponseFields.class.getClassLoader());
    }

    public static final Creator<UpdateResResponse> CREATOR = new Creator<UpdateResResponse>() {
        @Override
        public UpdateResResponse createFromParcel(Parcel in) {
            return new UpdateResResponse(in);
        }

        @Override
        public UpdateResResponse[] newArray(int size) {
            return new UpdateResResponse[size];
        }
    };
}
