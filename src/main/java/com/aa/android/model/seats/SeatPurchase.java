/*
 * Tracks one traveler's seat on one flight segment through several states: the original seat, a
 * highlighted seat being viewed, a confirmed seat with its fulfillment price, and a seat the
 * server reported as failed. confirmSelection moves a chosen seat to confirmed,
 * updateWithConfirmation applies the server result, and removeChanges rolls pending changes back
 * to the original. Change counts and prices are reported through the abstract parent, and a single
 * seat has no child purchases. The Parcelable constructor and writeToParcel must read and write
 * fields in the same order.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.MoneyWrapper;
import com.aa.data2.seats.entity.seatmap.AlternateCurrency;

import java.util.Currency;
import java.util.List;

public class SeatPurchase extends SeatPurchaseAbstract implements Parcelable {
    private static final String TAG = SeatPurchase.class.getSimpleName();
    private final String mTravelerId;
    private final int mTravelerIndex;
    private final String mTravelerName;
    private final int mSegmentId;
    private final String mOriginAirportCode;
    private final String mDestinationAirportCode;
    private final String mCarrierCode;
    private final String mFlightNumber;
    private final String mCabinClassType;
    private final String mDepartureDate;
    private final boolean mNonOperating;

    private final Currency mDefaultCurrency;

    /**
     * Seat held before any change in this flow; it is replaced only when updateWithConfirmation
     * receives SUCCESS.
     */
    private String mOriginalSeatSelection;
    private String mHighlightedSeatId;
    /**
     * Null means no pending choice, and getConfirmedSeatSelection then falls back to the original
     * seat.
     */
    private String mConfirmedSeatSelection;
    /**
     * Set by a FAILED or UNPROCESSED confirmation; hasFailedChanges compares it with the confirmed
     * seat.
     */
    private String mFailedSeatSelection;
    private String mPreviousConfirmedSeatSelection;
    private FulfillmentEntry mFulfillment;
    private String mFulfilmentKey;
    /**
     * Confirmed seat as it stood just before the latest confirmSelection call.
     */
    private String mLastSeatSelection;
    private String mSeatType;
    /**
     * May be null; writeToParcel writes null as 0, so a restored instance reads false.
     */
    private Boolean isCheckedIn;

    public SeatPurchase(String travelerId,
                        int travelerIndex,
                        String travelerName,
                        int segment,
                        String originAirportCode,
                        String destinationAirportCode,
                        String selectedSeatId,
                        String cabinClass,
                        Currency defaultCurrency,
                        String carrierCode,
                        String flightNumber,
                        boolean isNonOperating,
                        String cabinClassType,
                        String departureDate,
                        Boolean isCheckedIn) {
        this.mTravelerId = travelerId;
        mTravelerIndex = travelerIndex;
        mTravelerName = travelerName;
        mSegmentId = segment;
        mOriginAirportCode = originAirportCode;
        mDestinationAirportCode = destinationAirportCode;
        mCarrierCode = carrierCode;
        mFlightNumber = flightNumber;
        mCabinClassType = cabinClassType;
        mDepartureDate = departureDate;
        // Original and confirmed start equal, so getTotalChangesCount returns 0 until a different
        // seat is confirmed.
        mOriginalSeatSelection = selectedSeatId;
        mConfirmedSeatSelection = selectedSeatId;
        mSeatType = cabinClass;
        mDefaultCurrency = defaultCurrency;
        mNonOperating = isNonOperating;
        this.isCheckedIn = isCheckedIn;
    }

    public String getCarrierCode() {
        return mCarrierCode;
    }

    public String getFlightNumber() {
        return mFlightNumber;
    }

    public String getCabinClassType() {
        return mCabinClassType;
    }

    public String getDepartureDate() {
        return mDepartureDate;
    }

    /**
     * Joins the two airport codes with a slash, origin first.
     */
    public String getOandDcodes() {
        return String.format("%s/%s",
                mOriginAirportCode, mDestinationAirportCode);
    }

    @Override
    public String getMilesRoundedAmount() {
        // Returns the rounded price of the first alternate currency named "miles" (any case), as a
        // string. It returns "0" when there is no fulfillment, the list is null or empty, or no
        // entry is miles.
        if (mFulfillment != null && mFulfillment.getAlternateCurrencies() != null && mFulfillment.getAlternateCurrencies().size() > 0) {
            List<AlternateCurrency> currencies = mFulfillment.getAlternateCurrencies();
            for (AlternateCurrency curr : currencies) {
                if (curr.getCurrency().equalsIgnoreCase("miles")) {
                    return curr.getRoundedPrice();
                }
            }
        }
        return "0";
    }

    @Override
    public String getMilesTotalAmount() {
        // Same scan as getMilesRoundedAmount but returns the total. totalChildrenMilesPurchases
        // parses this with Integer.parseInt, and the "0" default keeps that parse working.
        if (mFulfillment != null && mFulfillment.getAlternateCurrencies() != null && mFulfillment.getAlternateCurrencies().size() > 0) {
            List<AlternateCurrency> currencies = mFulfillment.getAlternateCurrencies();
            for (AlternateCurrency curr : currencies) {
                if (curr.getCurrency().equalsIgnoreCase("miles")) {
                    return curr.getTotal();
                }
            }
        }
        return "0";
    }

    public boolean getNonOperating() {
        return mNonOperating;
    }

    public void setHighlightedSeatId(String seatId) {
        this.mHighlightedSeatId = seatId;
        DebugLog.i(TAG, "selecting seat: %s", seatId);
    }

    public void setPreviousConfirmedSeatSelection(String seatId) {
        this.mPreviousConfirmedSeatSelection = seatId;
    }
    
    public String getPreviousConfirmedSeatSelection() {
        return mPreviousConfirmedSeatSelection;
    }

    public String getHighlightedSeatId() {
        return mHighlightedSeatId;
    }

    /**
     * Clearing the highlight makes isHighlightedSeatConfirmed return true. Clearing the failed
     * seat stops a fresh choice from being reported as failed. The fulfillment passed here is what
     * getTotalAmount and the miles getters read.
     */
    public void confirmSelection(String seatId, String cabinClassType, FulfillmentEntry fulfillment, String fulfillmentKey) {
        // Preserve the confirmed seat selection before we blow it away.
        mLastSeatSelection = getConfirmedSeatSelection();
        
        this.mConfirmedSeatSelection = seatId;
        this.mFulfillment = fulfillment;
        this.mSeatType = cabinClassType;
        mHighlightedSeatId = null;
        this.mFailedSeatSelection = null;
        this.mFulfilmentKey = fulfillmentKey;
        DebugLog.i(TAG, "confirming seat: %s", seatId);
    }

    public String getLastSeatSelection() {
        return mLastSeatSelection;
    }

    public String getOriginalSeatSelection() {
        return mOriginalSeatSelection;
    }

    /**
     * Falls back to the original seat, so a purchase with no pending change still reports the seat
     * the traveler holds.
     */
    public String getConfirmedSeatSelection() {
        return mConfirmedSeatSelection == null
                ? mOriginalSeatSelection
                : mConfirmedSeatSelection;
    }

    public FulfillmentEntry getFulfillment() {
        return mFulfillment;
    }

    public String getFulfilmentKey() {
        return mFulfilmentKey;
    }

    public Currency getDefaultCurrency() {
        return mDefaultCurrency;
    }

    /**
     * nullToEmpty makes null and empty count as the same seat. getTotalChangesCount compares the
     * raw fields and does not do this.
     */
    public boolean hasChangedSeats() {
        // Compare selected versus original
        return !Objects.nullToEmpty(getOriginalSeatSelection())
                .equals(Objects.nullToEmpty(getConfirmedSeatSelection()));
    }

    public boolean hasFailedChanges() {
        String confirmed = getConfirmedSeatSelection();
        // True only when a non-empty confirmed seat equals the failed seat. Confirming a different
        // seat or calling clearFailedChanges makes it false.
        return !Objects.isNullOrEmpty(confirmed) && confirmed.equals(mFailedSeatSelection);
    }

    @Override
    public List<?> getChildrenPurchases() {
        return null;
    }

    @Override
    public MoneyWrapper getTotalAmount() {
        // Without a fulfillment, the price is zero in the default currency given at construction.
        if (mFulfillment != null) {
            return mFulfillment.getTotalPrice();
        } else {
            return new MoneyWrapper("0.00", mDefaultCurrency);
        }
    }

    @Override
    public MoneyWrapper totalChildrenPurchases() {
        return null;
    }

    @Override
    public int getTotalChangesCount() {
        // Counts at most one change. A null confirmed seat, as after removeChanges, counts as 0
        // even though getConfirmedSeatSelection would return the original.
        return mConfirmedSeatSelection != null && !mConfirmedSeatSelection.equals(mOriginalSeatSelection) ? 1 : 0;
    }

    @Override
    public void removeChanges() {
        // Keeps the seat being undone readable through getPreviousConfirmedSeatSelection.
        // mOriginalSeatSelection is left unchanged, so the purchase reverts to it.
        mPreviousConfirmedSeatSelection = mConfirmedSeatSelection;
        mHighlightedSeatId = null;
        mConfirmedSeatSelection = null;
        mFailedSeatSelection = null;
        mFulfillment = null;
        mFulfilmentKey = null;
        mSeatType = null;
    }
    
    public void updateWithConfirmation(SeatConfirmations.SeatConfirmation confirmation) {
        // On SUCCESS, pending state is wiped and the confirmed seat becomes the new original, so
        // the change count drops to 0. On FAILED or UNPROCESSED, the confirmed seat is kept and
        // marked failed. Any other status changes nothing.
        switch (confirmation.getStatus()) {
            case SUCCESS:
                removeChanges();
                mOriginalSeatSelection = confirmation.getSeatId();
                break;
            case FAILED:
            case UNPROCESSED:
                mFailedSeatSelection = confirmation.getSeatId();
                break;
        }
    }

    public void clearFailedChanges() {
        mFailedSeatSelection = null;
    }

    public boolean isHighlightedSeatConfirmed() {
        // True when nothing is highlighted or when the highlighted seat matches the effective
        // confirmed seat.
        return mHighlightedSeatId == null || mHighlightedSeatId.equals(getConfirmedSeatSelection());
    }

    public String getSeatType() {
        return mSeatType;
    }

    public String getTravelerId() {
        return mTravelerId;
    }

    public int getTravelerIndex() {
        return mTravelerIndex;
    }

    public String getTravelerName() {
        return mTravelerName;
    }

    public int getSegmentId() {
        return mSegmentId;
    }

    public String getOriginAirportCode() {
        return mOriginAirportCode;
    }

    public String getDestinationAirportCode() {
        return mDestinationAirportCode;
    }

    public Boolean getIsCheckedIn() {
        return isCheckedIn;
    }

    @Override
    public String toString() {
        // Leaves out the traveler name and index, the failed, last and previous selections, and
        // the non-operating and checked-in flags.
        final StringBuilder sb = new StringBuilder("SeatPurchase [");
        sb.append("mTravelerId=").append(mTravelerId);
        sb.append(", mSegmentId=").append(mSegmentId);
        sb.append(", mOriginAirportCode=").append(mOriginAirportCode);
        sb.append(", mDestinationAirportCode=").append(mDestinationAirportCode);
        sb.append(", mCarrierCode=").append(mCarrierCode);
        sb.append(", mFlightNumber=").append(mFlightNumber);
        sb.append(", mCabinClassType=").append(mCabinClassType);
        sb.append(", mSeatType=").append(mSeatType);
        sb.append(", mDepartureDate=").append(mDepartureDate);
        sb.append(", mOriginalSelection=").append(mOriginalSeatSelection);
        sb.append(", mLocalSelectedSeatId=").append(mHighlightedSeatId);
        sb.append(", mConfirmedSeatSelection=").append(mConfirmedSeatSelection);
        sb.append(", mDefaultCurrency=").append(mDefaultCurrency);
        sb.append(", mFulfillment=").append(mFulfillment);
        sb.append(", mFulfilmentKey=").append(mFulfilmentKey);
        sb.append("]");
        return sb.toString();
    }

    /* Parcelable implementation start */
    private SeatPurchase(Parcel in) {
        // Must mirror writeToParcel field for field. mPreviousConfirmedSeatSelection is not
        // parceled, so it is null after restore.
        mTravelerId = in.readString();
        mTravelerIndex = in.readInt();
        mTravelerName = in.readString();
        mSegmentId = in.readInt();
        mOriginAirportCode = in.readString();
        mDestinationAirportCode = in.readString();
        mCarrierCode = in.readString();
        mFlightNumber = in.readString();
        mCabinClassType = in.readString();
        mDepartureDate = in.readString();
        mOriginalSeatSelection = in.readString();
        mHighlightedSeatId = in.readString();
        mConfirmedSeatSelection = in.readString();
        mFailedSeatSelection = in.readString();
        // Reading with FulfillmentEntry's class loader lets the nested Parcelable be rebuilt, and
        // a written null comes back null.
        mFulfillment = in.readParcelable(FulfillmentEntry.class.getClassLoader());
        // Currency is Serializable, so it travels as a serialized object rather than a currency
        // code.
        mDefaultCurrency = (Currency)in.readSerializable();
        mNonOperating = in.readInt() != 0;
        mLastSeatSelection = in.readString();
        mFulfilmentKey = in.readString();
        mSeatType = in.readString();
        isCheckedIn = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTravelerId);
        dest.writeInt(mTravelerIndex);
        dest.writeString(mTravelerName);
        dest.writeInt(mSegmentId);
        dest.writeString(mOriginAirportCode);
        dest.writeString(mDestinationAirportCode);
        dest.writeString(mCarrierCode);
        dest.writeString(mFlightNumber);
        dest.writeString(mCabinClassType);
        dest.writeString(mDepartureDate);
        dest.writeString(mOriginalSeatSelection);
        dest.writeString(mHighlightedSeatId);
        dest.writeString(mConfirmedSeatSelection);
        dest.writeString(mFailedSeatSelection);
        dest.writeParcelable(mFulfillment, 0);
        dest.writeSerializable(mDefaultCurrency);
        dest.writeInt(mNonOperating ? 1 : 0);
        dest.writeString(mLastSeatSelection);
        dest.writeString(mFulfilmentKey);
        dest.writeString(mSeatType);
        // Boolean.TRUE.equals maps both false and null to 0.
        dest.writeInt(Boolean.TRUE.equals(isCheckedIn) ? 1 : 0);
    }

    /**
     * Android calls this to rebuild instances from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<SeatPurchase> CREATOR = new Parcelable.Creator<SeatPurchase>() {
        @Override
        public SeatPurchase createFromParcel(Parcel in) {
            return new SeatPurchase(in);
        }

        @Override
        public SeatPurchase[] newArray(int size) {
            return new SeatPurchase[size];
        }
    };
    /* Parcelable implementation end */
}
