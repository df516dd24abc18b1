/*
 * Carries three outcome flags of a reservation update (success, locked reservation, passport
 * mismatch) on top of the AAMessage base, with Gson mapping each flag from its JSON key. Parceling
 * is layered: the base class writes and reads its part first, then the three booleans follow in a
 * fixed order.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.model.messages.AAMessage;
import com.google.gson.annotations.SerializedName;

public class UpdateResResponseFields extends AAMessage<UpdateResResponseFields> implements Parcelable {

    @SerializedName("updateResSuccess")
    private boolean updateResSuccess;

    @SerializedName("reservationLocked")
    private boolean reservationLocked;

    @SerializedName("passportMismatch")
    private boolean passportMismatch;

    public UpdateResResponseFields() {
    }

    public boolean isUpdateResSuccess() {
        return updateResSuccess;
    }

    public boolean isReservationLocked() {
        return reservationLocked;
    }

    public boolean isPassportMismatch() {
        return passportMismatch;
    }

    public UpdateResResponseFields(Parcel in) {
        // super(in) must run first because the base class's data sits at the front of the parcel,
        // ahead of the flags.
        super(in);

        updateResSuccess = AAParcelUtils.readBoolean(in);
        reservationLocked = AAParcelUtils.readBoolean(in);
        passportMismatch = AAParcelUtils.readBoolean(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base data first, then the flags in the order the Parcel constructor reads
        // them; swapping two writes would swap those flags on the reading side.
        super.writeToParcel(dest, 0);
        AAParcelUtils.writeBoolean(updateResSuccess, dest);
        AAParcelUtils.writeBoolean(reservationLocked, dest);
        AAParcelUtils.writeBoolean(passportMismatch, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateResResponseFields> CREATOR = new Creator<UpdateResResponseFields>() {
        @Override
        public UpdateResResponseFields createFromParcel(Parcel in) {
            return new UpdateResResponseFields(in);
        }

        @Override
        public UpdateResResponseFields[] newArray(int size) {
            return new UpdateResResponseFields[size];
        }
    };
}
