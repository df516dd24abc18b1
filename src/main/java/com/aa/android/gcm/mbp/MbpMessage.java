/*
 * Holds one push-message payload about a flight or seat change. Gson fills it through the
 * @SerializedName keys, and Android passes it between components as a Parcelable. The Parcel
 * constructor and writeToParcel are a pair that must move the fields in exactly the same order,
 * and dates travel as epoch milliseconds with 0 standing for null. getChangedTypes turns the raw
 * change flags and status into a list of MbpMessageChangedType values for callers.
 */
package com.aa.android.gcm.mbp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MbpMessage implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<MbpMessage> CREATOR = new MbpMessageCreator();

    @SerializedName("serialNumber") private String mSerialNumber;
    @SerializedName("flightKey") private String mFlightKey;

    /**
     * Raw change kind as received. It is read through getChanged, which maps it to MbpMessageType
     * and gives UNKNOWN for anything unmatched.
     */
    @SerializedName("changed") private String mChanged;
    @SerializedName("timeChanged") private boolean mTimeChanged;
    @SerializedName("gateChanged") private boolean mGateChanged;

    @SerializedName("status") private String mStatus;
    @SerializedName("gate") private String mGate;
    @SerializedName("deptime") private Date mDepartTime;
    @SerializedName("arrtime") private Date mArriveTime;

    @SerializedName("seat") private String mSeat;

    /**
     * Reads fields in the order writeToParcel writes them: status, depart, arrive, gate, flight
     * key, seat, serial, gate flag, time flag, changed. Reordering one side alone would shift
     * every later field.
     */
    MbpMessage(Parcel in) {
        mStatus = in.readString();
        long departTime = in.readLong();
        // A 0 written for a null date is turned back into null here, so 0 doubles as the null
        // marker.
        mDepartTime = departTime == 0 ? null : new Date(departTime);
        long arriveTime = in.readLong();
        mArriveTime = arriveTime == 0 ? null : new Date(arriveTime);
        mGate = in.readString();
        mFlightKey = in.readString();
        mSeat = in.readString();
        mSerialNumber = in.readString();
        mGateChanged = com.aa.android.util.CommonUtils.readBoolean(in);
        mTimeChanged = com.aa.android.util.CommonUtils.readBoolean(in);
        mChanged = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatus);
        dest.writeLong(mDepartTime != null ? mDepartTime.getTime() : 0);
        dest.writeLong(mArriveTime != null ? mArriveTime.getTime() : 0);
        dest.writeString(mGate);
        dest.writeString(mFlightKey);
        dest.writeString(mSeat);
        dest.writeString(mSerialNumber);
        com.aa.android.util.CommonUtils.writeBoolean(mGateChanged, dest);
        com.aa.android.util.CommonUtils.writeBoolean(mTimeChanged, dest);
        dest.writeString(mChanged);
    }

    public MbpMessage() {
    }

    public MbpMessageType getChanged() {
        return MbpMessageType.fromString(mChanged);
    }

    public String getStatus() {
        return mStatus;
    }

    public Date getDepartTime() {
        return mDepartTime;
    }

    public Date getArriveTime() {
        return mArriveTime;
    }

    public String getGate() {
        return mGate;
    }

    public String getFlightKey() {
        return mFlightKey;
    }

    public String getSeat() {
        return mSeat;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public boolean isGateChanged() {
        return mGateChanged;
    }

    public boolean isTimeChanged() {
        return mTimeChanged;
    }

    /**
     * A SEAT message yields only [SEAT], an immutable list. Any other kind builds a list from the
     * flags. For example, gate and time both changed with status "CANCELLED" gives [GATE,
     * BOARDING_TIME, DEPARTURE_TIME, CANCELLATION].
     */
    public List<MbpMessageChangedType> getChangedTypes() {
        List<MbpMessageChangedType> result;
        if (getChanged() == MbpMessageType.SEAT) {
            result = Collections.singletonList(MbpMessageChangedType.SEAT);
        } else {
            result = new ArrayList<>(3);
            if (mGateChanged) {
                result.add(MbpMessageChangedType.GATE);
            }
            // A time change adds two entries, boarding and departure.
            if (mTimeChanged) {
                result.add(MbpMessageChangedType.BOARDING_TIME);
                result.add(MbpMessageChangedType.DEPARTURE_TIME);
            }
            // Both spellings are accepted, case-insensitively, and a null status matches neither.
            if ("Canceled".equalsIgnoreCase(mStatus) || "Cancelled".equalsIgnoreCase(mStatus)) {
                result.add(MbpMessageChangedType.CANCELLATION);
            }
        }
        return result;
    }
}
