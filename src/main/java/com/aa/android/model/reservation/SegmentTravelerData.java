/*
 * Holds one traveler's seat and assistance data for a segment and moves it through a Parcel.
 * SSRInfo is not written as a Parcelable itself. writeToParcel flattens it into a presence flag, a
 * lap-infant flag and its description list. The Parcel constructor then builds a new SSRInfo from
 * those parts.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One traveler's data on one flight segment: the traveler's id in the reservation, the seat, the
 * special assistance requests and the SSR information.
 */
public class SegmentTravelerData implements Parcelable {

    private String reservationTravelerId;
    private String seatNumber;
    private List<String> specialAssistanceSSRs;
    private SSRInfo ssrInfo;

    public SegmentTravelerData() {
    }

    protected SegmentTravelerData(Parcel in) {
        reservationTravelerId = in.readString();
        seatNumber = in.readString();
        // A list written as null reads back as null here, so a missing list stays missing after
        // the round trip.
        specialAssistanceSSRs = in.createStringArrayList();
        // A 0 flag means ssrInfo was null when written, so it stays null; only a 1 is followed by
        // the two SSR fields.
        if (in.readInt() != 0) {
            boolean eligibleToHoldLapInfant = in.readInt() != 0;
            List<String> descriptions = in.createStringArrayList();
            // A null description list becomes an empty list, so an SSRInfo rebuilt here always
            // holds a non-null list.
            ssrInfo = new SSRInfo(eligibleToHoldLapInfant, descriptions == null ? new ArrayList<>() : descriptions);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reservationTravelerId);
        dest.writeString(seatNumber);
        dest.writeStringList(specialAssistanceSSRs);
        // The presence flag is written first because the constructor reads it before deciding
        // whether to read the SSR fields.
        dest.writeInt(ssrInfo == null ? 0 : 1);
        if (ssrInfo != null) {
            // The boolean is written as 1 or 0 and read back in the constructor by testing for
            // non-zero.
            dest.writeInt(ssrInfo.getEligibleToHoldLapInfant() ? 1 : 0);
            dest.writeStringList(ssrInfo.getRequestedSsrDescriptionList());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SegmentTravelerData> CREATOR = new Creator<SegmentTravelerData>() {
        @Override
        public SegmentTravelerData createFromParcel(Parcel in) {
            return new SegmentTravelerData(in);
        }

        @Override
        public SegmentTravelerData[] newArray(int size) {
            return new SegmentTravelerData[size];
        }
    };

    public String getReservationTravelerId() {
        return reservationTravelerId;
    }

    public void setReservationTravelerId(String reservationTravelerId) {
        this.reservationTravelerId = reservationTravelerId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public List<String> getSpecialAssistanceSSRs() {
        return specialAssistanceSSRs;
    }

    public void setSpecialAssistanceSSRs(List<String> specialAssistanceSSRs) {
        this.specialAssistanceSSRs = specialAssistanceSSRs;
    }

    public SSRInfo getSsrInfo() {
        return ssrInfo;
    }

    public void setSsrInfo(SSRInfo ssrInfo) {
        this.ssrInfo = ssrInfo;
    }
}
