/*
 * Tracks one traveler's seat on one flight segment through several selection states: the original
 * seat, a highlighted seat, a locally confirmed seat with its fulfillment entry, and a seat
 * flagged as failed. confirmSelection records a client-side choice, then updateWithConfirmation
 * applies the server's status, either making that seat the new original or flagging it as failed.
 * The change count and total amount required by the abstract parent are derived from these fields.
 * All state round-trips through a Parcel, with the read order mirroring the write order.
 */
package com.aa.android.webservices.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.StringUtils;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.util.LogUtils;

import java.util.Currency;
import java.util.List;

public class SeatPurchase extends SeatPurchaseAbstract implements Parcelable
{
	private static final String TAG = SeatPurchase.class.getSimpleName();

	/**
	 * Android uses this to rebuild instances through the package-private Parcel constructor.
	 */
	public static final Parcelable.Creator<SeatPurchase> CREATOR = new Parcelable.Creator<SeatPurchase>()
	{
		@Override
		public SeatPurchase createFromParcel(Parcel source)
		{
			return new SeatPurchase(source);
		}

		@Override
		public SeatPurchase[] newArray(int size)
		{
			return new SeatPurchase[size];
		}
	};

	private final String mTravelerId;
	private final int mSegmentId;
	private final String mOriginAirportCode;
	private final String mDestinationAirportCode;
	private final String mCarrierCode;
	private final String mFlightNumber;
	private final String mCabinClassType;
	private final String mDepartureDate;
	/**
	 * The selection fields below are mutable and change through confirmSelection,
	 * updateWithConfirmation, removeChanges and the failure helpers.
	 */
	private String mOriginalSeatSelection;
	private String mHighlightedSeatId;
	private String mConfirmedSeatSelection;
	private String mFailedSeatSelection;
	private final Currency mDefaultCurrency;
	private final boolean mNonOperating;
	private SeatFulfillment.FulfillmentEntry mFulfillment;

	public SeatPurchase(String travelerId, int segmentId, String origAirportCode, String destAirportCode, String origSelection, Currency defaultCurrency, String carrier, String flightNumber, boolean nonOperating, String cabinClassType, String departureDate)
	{
		super();
		mTravelerId = travelerId;
		mSegmentId = segmentId;
		mOriginAirportCode = origAirportCode;
		mDestinationAirportCode = destAirportCode;
		mCarrierCode = carrier;
		mFlightNumber = flightNumber;
		mCabinClassType = cabinClassType;
		mDepartureDate = departureDate;
		mOriginalSeatSelection = origSelection;
		// Confirmed starts equal to original, so getTotalChangesCount is 0 until a different seat
		// is confirmed.
		mConfirmedSeatSelection = origSelection;
		mDefaultCurrency = defaultCurrency;
		mNonOperating = nonOperating;
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them, so any change in one must be
	 * mirrored in the other.
	 */
	SeatPurchase(Parcel source)
	{
		mTravelerId = source.readString();
		mSegmentId = source.readInt();
		mOriginAirportCode = source.readString();
		mDestinationAirportCode = source.readString();
		mCarrierCode = source.readString();
		mFlightNumber = source.readString();
		mCabinClassType = source.readString();
		mDepartureDate = source.readString();
		mOriginalSeatSelection = source.readString();
		mHighlightedSeatId = source.readString();
		mConfirmedSeatSelection = source.readString();
		mFailedSeatSelection = source.readString();
		mFulfillment = source.readParcelable(SeatFulfillment.FulfillmentEntry.class.getClassLoader());
		mDefaultCurrency = (Currency) source.readSerializable();
		// The boolean travels as an int, and any nonzero value reads as true.
		mNonOperating = source.readInt() != 0;
	}

	public String getTravelerId()
	{
		return mTravelerId;
	}

	public int getSegmentId()
	{
		return mSegmentId;
	}

	public String getOriginAirportCode()
	{
		return mOriginAirportCode;
	}

	public String getDestinationAirportCode()
	{
		return mDestinationAirportCode;
	}

	public String getCarrierCode()
	{
		return mCarrierCode;
	}

	public String getFlightNumber()
	{
		return mFlightNumber;
	}

	public String getCabinClassType()
	{
		return mCabinClassType;
	}

	public String getDepartureDate()
	{
		return mDepartureDate;
	}

	public boolean getNonOperating()
	{
		return mNonOperating;
	}

	public String getOandDcodes()
	{
		return String.format("%s/%s", mOriginAirportCode, mDestinationAirportCode);
	}

	public String getHighlightedSeatId()
	{
		return mHighlightedSeatId;
	}

	public void setHighlightedSeatId(String seatId)
	{
		mHighlightedSeatId = seatId;
		LogUtils.debug(TAG, "selecting seat: %s", seatId);
	}

	public String getConfirmedSeatSelection()
	{
		// After removeChanges nulls the confirmed seat, this falls back to the original; for
		// example, original "12A" and confirmed null gives "12A".
		return mConfirmedSeatSelection == null ? mOriginalSeatSelection : mConfirmedSeatSelection;
	}

	public String getOriginalSeatSelection()
	{
		return mOriginalSeatSelection;
	}

	@Override
	public int getTotalChangesCount()
	{
		// Reports at most one change: original "12A" with confirmed "14C" gives 1, while a
		// confirmed seat that is null or equal to the original gives 0.
		return mConfirmedSeatSelection != null && !mConfirmedSeatSelection.equals(mOriginalSeatSelection) ? 1 : 0;
	}

	public void updateWithConfirmation(SeatConfirmations.SeatConfirmation confirmation)
	{
		switch (confirmation.getStatus())
		{
		case SUCCESS:
			//	Set the new original seat selection finalizing the
			//	transition from client-side confirmation to server-side
			//	confirmation.
			removeChanges();
			// This must follow removeChanges, which nulls the confirmed seat, so
			// getConfirmedSeatSelection then returns this seat and the change count drops to 0.
			mOriginalSeatSelection = confirmation.getSeatId();
			break;
		case FAILED:
		case UNPROCESSED:
			//	Flag the failed change.
			mFailedSeatSelection = confirmation.getSeatId();
			break;
		default:
			break;
		}
	}

	public boolean hasFailedChanges()
	{
		String selSeat = getConfirmedSeatSelection();
		// True only when the confirmed-or-original seat is the one flagged as failed; confirming a
		// different seat or calling clearFailedChanges makes it false.
		return (!StringUtils.isNullOrEmpty(selSeat) && selSeat.equals(mFailedSeatSelection));
	}

	public void clearFailedChanges()
	{
		mFailedSeatSelection = null;
	}

	public void confirmSelection(String seatId, SeatFulfillment.FulfillmentEntry fe)
	{
		mConfirmedSeatSelection = seatId;
		mFulfillment = fe;
		// Clearing the highlight and the failure flag makes isHighlightedSeatConfirmed true and
		// hasFailedChanges false right after confirming.
		mHighlightedSeatId = null;
		mFailedSeatSelection = null;
		LogUtils.debug(TAG, "confirming seat: %s", seatId);
	}

	public boolean isHighlightedSeatConfirmed()
	{
		// Having no highlight counts as confirmed; otherwise the highlight must equal the
		// confirmed seat, or the original when nothing is confirmed.
		return mHighlightedSeatId == null || mHighlightedSeatId.equals(getConfirmedSeatSelection());
	}

	public SeatFulfillment.FulfillmentEntry getFulfillment()
	{
		return mFulfillment;
	}

	public Currency getDefaultCurrency()
	{
		return mDefaultCurrency;
	}

	@Override
	public void removeChanges()
	{
		mHighlightedSeatId = null;
		mConfirmedSeatSelection = null;
		mFailedSeatSelection = null;
		mFulfillment = null;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the Parcel constructor's read order field for field.
		dest.writeString(mTravelerId);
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
		// The entry is read back with FulfillmentEntry's class loader, so it must stay a
		// Parcelable.
		dest.writeParcelable(mFulfillment, 0);
		dest.writeSerializable(mDefaultCurrency);
		dest.writeInt(mNonOperating ? 1 : 0);
	}

	@Override
	public MoneyWrapper getTotalAmount()
	{
		// Without a fulfillment entry, the amount is zero in the default currency.
		return mFulfillment != null ? mFulfillment.getTotalPrice() : new MoneyWrapper("0.00", mDefaultCurrency);
	}

	@Override
	public MoneyWrapper totalChildrenPurchases()
	{
		// Returns null instead of running the base class's summing over children.
		return null;
	}

	@Override
	public List<?> getChildrenPurchases()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return "SeatPurchase [mTravelerId=" + mTravelerId + ", mSegmentId=" + mSegmentId + ", mOriginAirportCode=" + mOriginAirportCode + ", mDestinationAirportCode=" + mDestinationAirportCode + ", mCarrierCode=" + mCarrierCode + ", mFlightNumber=" + mFlightNumber + ", mCabinClassType=" + mCabinClassType + ", mDepartureDate=" + mDepartureDate + ", mOriginalSelection=" + mOriginalSeatSelection + ", mLocalSelectedSeatId=" + mHighlightedSeatId + ", mConfirmedSeatSelection=" + mConfirmedSeatSelection + ", mDefaultCurrency=" + mDefaultCurrency + ", mFulfillment=" + mFulfillment + "]";
	}
}
