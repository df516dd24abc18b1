/*
 * Holds one traveler's seat data on a flight: seats keyed by seat id, the current seat id, a
 * legend, and fulfillment data that maps a seat's price group to an entry. Lookups go from seat id
 * to Seat, then from the seat's price group id to a FulfillmentEntry, and each step returns null
 * when its input or backing object is missing. Fields are fixed at construction, and instances
 * travel through a Parcel.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.util.AAParcelUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Map;

public class TravelerInventory implements Parcelable {

    private final String mTravelerId;

    private final String mCurrentSeatId;
    private final SeatLegend mLegend;
    private final SeatFulfillment mFulfillment;
    private final Map<String, Seat> mSeats;

    public TravelerInventory(String travelerId,
                             SeatLegend legend,
                             SeatFulfillment fulfillment,
                             String currentSeatId,
                             Map<String, Seat> seats) {
        mTravelerId = travelerId;
        mLegend = legend;
        mFulfillment = fulfillment;
        mCurrentSeatId = currentSeatId;
        mSeats = seats;
    }

    public String getTravelerId() {
        return mTravelerId;
    }

    public String getCurrentSeatId() {
        return mCurrentSeatId;
    }

    /**
     * Returns a new list copied from the legend's entries, so callers may change it; null when
     * there is no legend.
     */
    public ArrayList<LegendEntry> getLegendEntries() {
        if (mLegend != null) {
            return new ArrayList<>(mLegend.getEntries());
        }
        return null;
    }

    /**
     * Chains the seat lookup and the price group lookup; null if the seat id is unknown or there
     * is no fulfillment.
     */
    public FulfillmentEntry getFulfillmentEntryForSeatId(String seatId) {
        Seat seat = getSeat(seatId);
        if (seat != null) {
            return getFulfillmentEntry(seat.getSeatPriceGroupId());
        }
        return null;
    }

    public FulfillmentEntry getFulfillmentEntry(String seatPriceGroupId) {
        if (mFulfillment != null) {
            return mFulfillment.getEntry(seatPriceGroupId);
        }
        return null;
    }

    /**
     * Falls back to US dollars when there is no fulfillment or it names no currency, so the result
     * is never null.
     */
    public Currency getDefaultCurrency() {
        Currency currencyCode = null;
        if (mFulfillment != null) {
            currencyCode = mFulfillment.getDefaultCurrency();
        }

        if (currencyCode == null) {
            return Currency.getInstance("USD");
        }

        return currencyCode;
    }

    /**
     * A null or empty id returns null without consulting the map; mSeats itself must be non-null.
     */
    public Seat getSeat(String seatId) {
        if (seatId != null && seatId.length() > 0) {
            return mSeats.get(seatId);
        }
        return null;
    }

    public Map<String, Seat> getSeats() {
        return mSeats;
    }

    public String getSeatImageKey(String seatId) {
        Seat seat = getSeat(seatId);
        if (seat != null) {
            return seat.getImageKey();
        }
        return null;
    }

    /**
     * Reads in the order writeToParcel writes: traveler id, current seat id, legend, fulfillment,
     * seats.
     */
    public TravelerInventory(Parcel in) {
        mTravelerId = in.readString();
        mCurrentSeatId = in.readString();
        mLegend = in.readParcelable(SeatLegend.class.getClassLoader());
        mFulfillment = in.readParcelable(SeatFulfillment.class.getClassLoader());
        mSeats = AAParcelUtils.readMap(in, Seat.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTravelerId);
        dest.writeString(mCurrentSeatId);
        dest.writeParcelable(mLegend, 0);
        dest.writeParcelable(mFulfillment, 0);
        AAParcelUtils.writeMap(mSeats, dest);
    }

    public static final Creator<TravelerInventory> CREATOR = new Creator<TravelerInventory>() {
        @Override
        public TravelerInventory createFromParcel(Parcel in) {
            return new TravelerInventory(in);
        }

        @Override
        public TravelerInventory[] newArray(int size) {
            return new TravelerInventory[size];
        }
    };

}
