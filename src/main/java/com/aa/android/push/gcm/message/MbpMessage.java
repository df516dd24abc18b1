/*
 * Holds one boarding pass push update, filled by Gson from the JSON keys in the SerializedName
 * annotations, by the Builder, or from a Parcel. getChanged parses the raw changed string into an
 * MbpMessageType on every call. getChangedTypes expands the message into the list of change kinds,
 * and MbpMessageHandler shows one notification for each. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so both sides must change together.
 */
package com.aa.android.push.gcm.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.model.DateWrapper;
import com.aa.android.util.AAUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class MbpMessage implements Parcelable {

    public static final Parcelable.Creator<MbpMessage> CREATOR = new Creator();

    /**
     * Raw change kind, kept as a string. A null or unrecognised value parses to UNKNOWN in
     * getChanged.
     */
    @SerializedName("changed")
    private String mChanged;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("deptime")
    private DateWrapper mDepartTime;

    @SerializedName("arrtime")
    private DateWrapper mArriveTime;

    @SerializedName("gate")
    private String mGate;

    @SerializedName("flightKey")
    private String mFlightKey;

    @SerializedName("seat")
    private String mSeat;

    @SerializedName("serialNumber")
    private String mSerialNumber;

    /**
     * Together with mTimeChanged and mStatus, this drives getChangedTypes, but only for messages
     * whose change kind is not SEAT.
     */
    @SerializedName("gateChanged")
    private boolean mGateChanged;

    @SerializedName("timeChanged")
    private boolean mTimeChanged;

    public MbpMessage() {
    }

    /**
     * Reads in the same order writeToParcel writes: status comes first and changed comes last,
     * even though mChanged is declared first. Reordering either side would shift every later
     * value.
     */
    private MbpMessage(Parcel in) {
        mStatus = in.readString();
        mDepartTime = in.readParcelable(DateWrapper.class.getClassLoader());
        mArriveTime = in.readParcelable(DateWrapper.class.getClassLoader());
        mGate = in.readString();
        mFlightKey = in.readString();
        mSeat = in.readString();
        mSerialNumber = in.readString();
        mGateChanged = AAUtils.readBoolean(in);
        mTimeChanged = AAUtils.readBoolean(in);
        mChanged = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mStatus);
        out.writeParcelable(mDepartTime, 0);
        out.writeParcelable(mArriveTime, 0);
        out.writeString(mGate);
        out.writeString(mFlightKey);
        out.writeString(mSeat);
        out.writeString(mSerialNumber);

        AAUtils.writeBoolean(mGateChanged, out);
        AAUtils.writeBoolean(mTimeChanged, out);
        out.writeString(mChanged);
    }

    public MbpMessageType getChanged() {
        return MbpMessageType.fromString(mChanged);
    }

    public String getStatus() {
        return mStatus;
    }

    public DateWrapper getDepartTime() {
        return mDepartTime;
    }

    public DateWrapper getArriveTime() {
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
     * A SEAT message yields only SEAT, whatever the flags and status, and that singleton list
     * cannot be added to. Otherwise entries are appended in a fixed order: GATE, then
     * BOARDING_TIME and DEPARTURE_TIME together for a time change, then CANCELLATION for a status
     * of Canceled or Cancelled in any case. For example, both flags true with status "CANCELLED"
     * gives GATE, BOARDING_TIME, DEPARTURE_TIME, CANCELLATION. No flags and any other status gives
     * an empty list.
     */
    public List<MbpMessageChangedType> getChangedTypes() {
        final List<MbpMessageChangedType> types;

        if (getChanged() == MbpMessageType.SEAT) {
            types = Collections.singletonList(MbpMessageChangedType.SEAT);
        } else {
            // at most 3 entries get added below
            types = new ArrayList<>(3);
            if (mGateChanged) {
                types.add(MbpMessageChangedType.GATE);
            }

            if (mTimeChanged) {
                types.add(MbpMessageChangedType.BOARDING_TIME);
                types.add(MbpMessageChangedType.DEPARTURE_TIME);
            }

            if ("Canceled".equalsIgnoreCase(mStatus) || "Cancelled".equalsIgnoreCase(mStatus)) {
                types.add(MbpMessageChangedType.CANCELLATION);
            }
        }

        return types;
    }

    /**
     * Parcel factory that delegates to the private Parcel constructor.
     */
    private static final class Creator implements Parcelable.Creator<MbpMessage> {

        @Override
        public MbpMessage createFromParcel(Parcel source) {
            return new MbpMessage(source);
        }

        @Override
        public MbpMessage[] newArray(int size) {
            return new MbpMessage[size];
        }
    }

    /**
     * Mutates one MbpMessage created up front, and build returns that same instance. Setters
     * called after build therefore change a message that was already returned.
     */
    public static class Builder {
        private MbpMessage mContent;

        public Builder() {
            mContent = new MbpMessage();
        }

        public Builder setChanged(MbpMessageType type) {
            // Stores the enum name in lower case, so SEAT becomes "seat". getChanged parses it
            // back ignoring case, so the round trip gives the same constant. A null type throws
            // here.
            mContent.mChanged = type.name().toLowerCase();
            return this;
        }

        public Builder setStatus(String status) {
            mContent.mStatus = status;
            return this;
        }

        public Builder setDepartTime(DateWrapper departTime) {
            mContent.mDepartTime = departTime;
            return this;
        }

        public Builder setArriveTime(DateWrapper arriveTime) {
            mContent.mArriveTime = arriveTime;
            return this;
        }

        public Builder setGate(String gate) {
            mContent.mGate = gate;
            return this;
        }

        public Builder setFlightKey(String flightKey) {
            mContent.mFlightKey = flightKey;
            return this;
        }

        public Builder setSeat(String seat) {
            mContent.mSeat = seat;
            return this;
        }

        public Builder setSerialNumber(String serialNumber) {
            mContent.mSerialNumber = serialNumber;
            return this;
        }

        public Builder setGateChanged(boolean gateChanged) {
            mContent.mGateChanged = gateChanged;
            return this;
        }

        public Builder setTimeChanged(boolean timeChanged) {
            mContent.mTimeChanged = timeChanged;
            return this;
        }

        public MbpMessage build() {
            return mContent;
        }
    }

}
