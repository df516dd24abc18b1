/*
 * Wraps a single ReaccomMessage, read from the "disposition" JSON key, and carries it across a
 * Parcel.
 */
package com.aa.android.model.reaccom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReacommDisposition implements Parcelable {

    @SerializedName("disposition")
    private ReaccomMessage mReacommMessage;

    /**
     * Runs the message's one-time status setup before handing it out, so callers see either
     * Success or the added error message; a null message is returned without setup.
     */
    public ReaccomMessage getReacommMessage() {
        if (mReacommMessage != null) {
            mReacommMessage.initReacommMessage();
        }
        return mReacommMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mReacommMessage, 0);
    }

    public ReacommDisposition(Parcel in) {
        // A ReaccomMessage restored here starts uninitialised, so setup runs again on the next
        // getter call.
        this.mReacommMessage = in.readParcelable(ReacommDisposition.class.getClassLoader());
    }

    public static final Creator<ReacommDisposition> CREATOR = new Creator<ReacommDisposition>() {
        public ReacommDisposition createFromParcel(Parcel source) {
            return new ReacommDisposition(source);
        }

        public ReacommDisposition[] newArray(int size) {
            return new ReacommDisposition[size];
        }
    };
}
