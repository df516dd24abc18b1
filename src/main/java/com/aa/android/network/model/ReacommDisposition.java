/*
 * Holds the reaccommodation message Gson reads from "disposition" and parcels it as one nested
 * Parcelable.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReacommDisposition implements Parcelable {

    public static final Parcelable.Creator<ReacommDisposition> CREATOR = new Parcelable.Creator<ReacommDisposition>() {
        public ReacommDisposition createFromParcel(Parcel in) {
            return new ReacommDisposition(in);
        }

        public ReacommDisposition[] newArray(int size) {
            return new ReacommDisposition[size];
        }
    };

    @SerializedName("disposition")
    private ReaccomMessage mReacommMessage;

    /**
     * Initialises the message before handing it out, and returns a null message as is. Repeat
     * calls do no extra work, because the message guards its own one-time setup.
     */
    public ReaccomMessage getReacommMessage() {
        if (mReacommMessage != null) {
            mReacommMessage.initReacommMessage();
        }
        return mReacommMessage;
    }

    public ReacommDisposition(Parcel in) {
        mReacommMessage = in.readParcelable(ReacommDisposition.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mReacommMessage, 0);
    }
}
