/*
 * Builds a seat-change purchase for one reservation as a tree: each traveler holds one
 * SeatPurchase per matched flight segment. create() assembles the tree from traveler, segment and
 * seat-inventory data. postFulfillmentRequest sends only the changed purchases, serialized by
 * toJSONObject, through MerchFulfillApi and routes the response's status reason to the listener
 * callbacks. Totals, change counts and change removal walk down from SeatPurchases to
 * TravelerSeatPurchases to SeatPurchase through the SeatPurchaseAbstract overrides, and both
 * classes parcel their fields in a fixed order.
 */
package com.aa.android.webservices.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.R;
import com.aa.android.network.RequestManager;
import com.aa.android.network.api.MerchFulfillApi;
import com.aa.android.network.model.AAMessage.StatusReason;
import com.aa.android.network.model.PaymentInfo;
import com.aa.android.network.model.user.AAUser;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.view.BaseActivity;
import com.aa.android.view.RequestCallback;
import com.aa.android.view.seats.SeatErrorListener;
import com.aa.android.webservices.AAError;
import com.aa.android.webservices.reservation.SegmentData;
import com.aa.android.webservices.reservation.TravelerData;
import com.aa.android.webservices.seats.SeatConfirmations.SeatConfirmation;
import com.aa.android.webservices.seats.SeatFulfillment.FulfillmentEntry;
import com.aa.android.webservices.seats.SeatFulfillment.FulfillmentEntry.TaxEntry;
import com.aa.android.webservices.seats.SeatInventory.TravelerInventory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the purchase tree; its children for totals and change counts are the
 * TravelerSeatPurchases in mSeatPurchasePassengers.
 */
public class SeatPurchases extends SeatPurchaseAbstract implements Parcelable
{
	static final String TAG = SeatPurchases.class.getSimpleName();

	/**
	 * Compared with "checkin" to choose the check-in error callbacks, and sent as appMode in the
	 * request body.
	 */
	final String mAppMode;
	private final String mRecordLocator;
	private final List<TravelerSeatPurchases> mSeatPurchasePassengers;
	/**
	 * The only non-final field; setPaymentInfo can replace it, and toJSONObject reads it only when
	 * the request body is built.
	 */
	private PaymentInfo mPaymentInfo;

	/**
	 * Loops over travelers, then over inventory positions 0 to segments.size() - 1, and finds the
	 * segment whose flight id equals the inventory's segment id and whose origin code matches
	 * ignoring case. If no segment matches, the traveler gets no purchase for that inventory, so a
	 * traveler's list can be shorter than segments. seatInventories must hold at least
	 * segments.size() entries, and each must have an inventory for every traveler id, because
	 * getDefaultCurrency is called on the lookup result without a null check.
	 */
	public static SeatPurchases create(String recordLocator, List<TravelerData> travelers, List<SegmentData> segments, SeatInventories seatInventories,
	                                   String appMode)
	{

		List<TravelerSeatPurchases> travelerPurchases = new ArrayList<TravelerSeatPurchases>(travelers.size());
		PaymentInfo paymentInfo = seatInventories.getPaymentInfo();

		for (int i = 0; i < travelers.size(); i++)
		{
			List<SeatPurchase> purchase = new ArrayList<SeatPurchase>(segments.size());
			TravelerData traveler = travelers.get(i);

			for (int c = 0; c < segments.size(); c++)
			{
				// Inventories are read by the segment position c, but the matching SegmentData is
				// searched for by id rather than taken at index c.
				SeatInventory seatInventory = seatInventories.get(c);
				TravelerInventory travelerInventory = seatInventory.getTravelerInventory(traveler.getTravelerID());
				Currency defaultCurrency = travelerInventory.getDefaultCurrency();
				SegmentData segmentData = null;

				// The loop does not break, so if two segments match the same inventory the last
				// one wins.
				for (SegmentData segData : segments)
				{
					if (seatInventory.getSegmentId() == segData.getFlightId() &&
							seatInventory.getOriginAirportCode().equalsIgnoreCase(segData.getOriginAirportCode()))
					{
						segmentData = segData;
					}
				}

				String formatteDepartureDate = null;
				Date departulreDate = seatInventory.getDepartureDate();

				// With no departure date the value stays null; Android's JSONObject.put drops a
				// key whose value is null, so departDate is then left out of the request.
				if (departulreDate != null)
				{
					formatteDepartureDate = CommonUtils.formatDate(departulreDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				}

				if (segmentData != null)
				{
					purchase.add(new SeatPurchase(traveler.getTravelerID(), segmentData.getFlightId(), segmentData.getOriginAirportCode(),
							segmentData.getDestinationAirportCode(), travelerInventory.getCurrentSeatId(), defaultCurrency, seatInventory.getCarrierCode(),
							seatInventory.getFlightNumber(), segmentData.isNonOperating(), seatInventory.getCabinClassType(), formatteDepartureDate));
				}
			}

			travelerPurchases.add(new TravelerSeatPurchases(traveler.getTravelerID(), traveler.getFullName(), purchase));
		}

		return new SeatPurchases(recordLocator, travelerPurchases, appMode, paymentInfo);
	}

	/**
	 * Keeps the caller's traveler list itself, so later changes to SeatPurchase entries show up in
	 * totals and in the request.
	 */
	private SeatPurchases(String recordLocator, List<TravelerSeatPurchases> seatPurchasePassengers, String appMode, PaymentInfo paymentInfo)
	{
		mRecordLocator = recordLocator;
		mAppMode = appMode;
		mSeatPurchasePassengers = seatPurchasePassengers;
		mPaymentInfo = paymentInfo;
	}

	/**
	 * Reads record locator, app mode, traveler list and payment info in the same order
	 * writeToParcel writes them; the two methods must change together.
	 */
	SeatPurchases(Parcel in)
	{
		mRecordLocator = in.readString();
		mAppMode = in.readString();
		mSeatPurchasePassengers = new ArrayList<TravelerSeatPurchases>();
		in.readList(mSeatPurchasePassengers, TravelerSeatPurchases.class.getClassLoader());
		mPaymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
	}

	/**
	 * Requires hasChanges() to be true and a non-null listener, or checkState/checkNotNull reject
	 * the call before anything is sent. The body is the current user's AA number plus
	 * toJSONObject() as a string, and the callback is wrapped by the activity before execution.
	 */
	public void postFulfillmentRequest(final BaseActivity activity, final RequestManager spicy, final SeatFulfillmentResponseListener listener)
	{
		CommonUtils.checkState(hasChanges(), "Seat Purchases must have changes to submit to service");
		CommonUtils.checkNotNull(listener, "listener cannot be null when submitting fulfillment request");

		MerchFulfillApi.Callable.create(AAUser.getCurrentUser().getAANumber(), toJSONObject().toString())
			.execute(spicy, activity.wrapCallback(new RequestCallback<SeatConfirmations>()
			{
				@Override
				public void onAARequestSuccess(SeatConfirmations confirmations)
				{
					Logger.debug(TAG, "onAARequestSuccess, confirmations: %s", confirmations);

					// Chooses between the check-in and the generic error callbacks below.
					boolean isCheckIn = mAppMode.equals("checkin");
					confirmations.getAAMessage().getStatus();

					StatusReason statusReason = confirmations.getAAMessage().getStatusReason();

					// An UNKNOWN status reason goes straight to onSuccess; every other reason is
					// routed by the switch.
					if(statusReason == StatusReason.UNKNOWN)
					{
						listener.onSuccess(confirmations);
					}
					else
					{
						switch (statusReason)
						{
							case CC_NOT_PROCESSED: // treat this as a success
								listener.onSuccess(confirmations);
								return;
							// The confirmations are passed along so the listener can tell which
							// seats were lost.
							case SEATS_NOT_AVAILABLE:
								listener.onSeatsUnavailable(confirmations);
								return;
							case UNDER_AIRPORT_CONTROL:
								// Built with the msg_no_161 string and always sent to
								// onAirportControlError, whatever the app mode.
								AAError flightInControlError = new AAError(AAError.ErrorType.FAILED_UNDER_AIRPORT_CONTROL, "",
										activity.getString(R.string.msg_no_161));
								listener.onAirportControlError(flightInControlError);
								return;
							case INSUFFICIENT_FUNDS: // treat failed payment as a success as well
								listener.onSuccess(confirmations);
								return;
							case INSIDE_DEPARTURE_CUTOFF:
								// A single cutoff error object built with msg_no_160, sent to
								// onCheckInCutoffError in check-in mode and to onError otherwise.
								AAError cutOffError = new AAError(AAError.ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF, "",
										activity.getString(R.string.msg_no_160));

								if (isCheckIn)
								{
									listener.onCheckInCutoffError(cutOffError);
								}
								else
								{
									listener.onError(cutOffError);
								}
								return;
							// Any reason not listed falls through to the generic handling after
							// the switch.
							default:
								break;
						}

						// A presentation error from the response is preferred. Without one, a
						// FAILED_UNKNOWN error is made with msg_no_899 for onCheckInError in
						// check-in mode, or with msg_no_900 for onError otherwise.
						if (confirmations.getPresentationError() != null)
						{
							listener.onError(confirmations.getPresentationError());
						}
						else if (isCheckIn)
						{
							listener.onCheckInError(new AAError(AAError.ErrorType.FAILED_UNKNOWN, "", activity.getString(R.string.msg_no_899)));
						}
						else
						{
							listener.onError(new AAError(AAError.ErrorType.FAILED_UNKNOWN, "", activity.getString(R.string.msg_no_900)));
						}
					}
				}

				@Override
				public void onAARequestFailure(AAError error)
				{
					listener.onError(error);
				}

				@Override
				public void onLoginRequired(AAError error)
				{
					// After login the whole request runs again with the same activity, manager and
					// listener, and the body is rebuilt from the current state.
					activity.loginThenRun(new Runnable() {
						@Override
						public void run()
						{
							postFulfillmentRequest(activity, spicy, listener);
						}
					});
				}
			}));
	}

	public String getRecordLocator()
	{
		return mRecordLocator;
	}

	public List<TravelerSeatPurchases> getSeatPurchasePassengers()
	{
		return mSeatPurchasePassengers;
	}

	/**
	 * Returns a new list of traveler ids in traveler order.
	 */
	public ArrayList<String> getTravelerIds()
	{
		ArrayList<String> travelerIds = new ArrayList<String>();

		for (TravelerSeatPurchases passenger : mSeatPurchasePassengers)
		{
			travelerIds.add(passenger.getTravelerId());
		}

		return travelerIds;
	}

	/**
	 * Takes segment ids from the first traveler only, so it assumes every traveler has the same
	 * segments in the same order; with no travelers it returns an empty list.
	 */
	public ArrayList<Integer> getSegmentIds()
	{
		ArrayList<Integer> segmentsIds = new ArrayList<Integer>();

		if (mSeatPurchasePassengers.size() > 0)
		{
			for (SeatPurchase seatPurchase : mSeatPurchasePassengers.get(0).getPurchases())
			{
				segmentsIds.add(seatPurchase.getSegmentId());
			}
		}

		return segmentsIds;
	}

	public String getAppMode()
	{
		return mAppMode;
	}

	@Override
	public MoneyWrapper getTotalAmount()
	{
		return totalChildrenPurchases();
	}

	@Override
	public List<?> getChildrenPurchases()
	{
		return mSeatPurchasePassengers;
	}

	/**
	 * Adds up the counts of travelers whose hasChanges() is true; the others add nothing.
	 */
	@Override
	public int getTotalChangesCount()
	{
		int totalCount = 0;

		for (TravelerSeatPurchases passenger : mSeatPurchasePassengers)
		{
			if(passenger.hasChanges())
			{
				totalCount += passenger.getTotalChangesCount();
			}
		}

		Logger.debug(TAG, "All seat purchase changes: %d", totalCount);

		return totalCount;
	}

	/**
	 * Returns true as soon as any traveler reports a failed change.
	 */
	public boolean hasFailedChanges()
	{
		for(TravelerSeatPurchases travelerPurchases : mSeatPurchasePassengers)
		{
			if(travelerPurchases.hasFailedChanges())
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public void removeChanges()
	{
		for (TravelerSeatPurchases passenger : mSeatPurchasePassengers)
		{
			passenger.removeChanges();
		}
	}

	/**
	 * A bad traveler index throws from List.get; the segment index is handled by
	 * TravelerSeatPurchases.getSeatPurchaseByIndex.
	 */
	public SeatPurchase getSeatPurchaseByIndex(int travelerIndex, int segmentIndex)
	{
		return mSeatPurchasePassengers.get(travelerIndex).getSeatPurchaseByIndex(segmentIndex);
	}

	/**
	 * Gives one entry per traveler in traveler order; an entry is null for a traveler whose
	 * purchase list is empty.
	 */
	public List<SeatPurchase> getSeatPurchasesBySegmentIndex(int segmentIndex)
	{
		List<SeatPurchase> seatPurchases = new ArrayList<SeatPurchase>();

		for (int i = 0; i < mSeatPurchasePassengers.size(); i++)
		{
			seatPurchases.add(mSeatPurchasePassengers.get(i).getSeatPurchaseByIndex(segmentIndex));
		}

		return seatPurchases;
	}

	public SeatPurchase getSeatPurchase(SeatConfirmation confirmation)
	{
		return getSeatPurchase(confirmation.getTravelerId(), confirmation.getSegmentId(), confirmation.getOriginAirportCode());
	}

	/**
	 * Uses the first traveler whose id is equal, then its first purchase with the same segment id
	 * and origin code (case-sensitive here, unlike create). Returns null if either lookup fails.
	 */
	public SeatPurchase getSeatPurchase(String travelerId, int segmentId, String originAirportCode)
	{
		SeatPurchase result = null;

		for (TravelerSeatPurchases travelerSeatPurchase : mSeatPurchasePassengers)
		{
			if (travelerSeatPurchase.mTravelerId.equals(travelerId))
			{
				result = travelerSeatPurchase.getSeatPurchase(segmentId, originAirportCode);
				break;
			}
		}

		return result;
	}

	/**
	 * Payment is sent either as the full payment object, when the chosen payment is not stored in
	 * the profile, or as storedCardId when it is. With no payment info or no payment use, neither
	 * key is written. A JSONException in the payment part is printed and skipped; one in the
	 * traveler part is logged, and the partly built object is still returned.
	 */
	private JSONObject toJSONObject()
	{
		JSONObject jsonRequest = new JSONObject();

		if (mPaymentInfo != null && mPaymentInfo.getPaymentUse() != null)
		{
			if(!mPaymentInfo.getPaymentUse().getIsInProfile())
			{
				try
				{
					jsonRequest.put("payment", mPaymentInfo.toJSONObject());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				try
				{
					jsonRequest.put("storedCardId", mPaymentInfo.getPaymentUse().getPaymentId());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}

		try
		{
			JSONArray travelerPurchases = new JSONArray();

			for (TravelerSeatPurchases travelerSeatPurchases : mSeatPurchasePassengers)
			{
				JSONObject travelerJson = new JSONObject();
				travelerJson.put("travelerId", travelerSeatPurchases.getTravelerId());

				// now, let's add the nested products/flights
				JSONArray products = new JSONArray();

				for (SeatPurchase purchase : travelerSeatPurchases.getPurchases())
				{
					// Only changed purchases become products, so unchanged seats are never sent.
					if (purchase.hasChanges())
					{
						JSONObject product = new JSONObject();
						product.put("newSeatNo", purchase.getConfirmedSeatSelection());

						String originalSeat = purchase.getOriginalSeatSelection();

						// A missing original seat is sent as an empty string, which keeps the
						// oldSeatNo key in the body.
						if(originalSeat == null)
						{
							originalSeat = "";
						}

						product.put("oldSeatNo", originalSeat);

						JSONObject prodAttributes = new JSONObject();
						FulfillmentEntry fulfillment = purchase.getFulfillment();

                        Logger.verbose(TAG, "fulfillment in getJSON: %s", fulfillment);

                        // Without a fulfillment entry, productAttributes is sent as an empty
                        // object.
                        if (fulfillment != null)
						{
                            BigDecimal basePrice = fulfillment.getBasePrice();
                            // toPlainString avoids exponent notation; for example
                            // BigDecimal("1E+1") is sent as "10", not "1E+1".
                            prodAttributes.put("basePrice", basePrice.toPlainString());

                            JSONArray taxArray = new JSONArray();
                            List<TaxEntry> taxEntries = fulfillment.getTaxes();

                            // With no tax entries the taxes key still goes out, as an empty array.
                            if(taxEntries != null && taxEntries.size() > 0)
                            {
                                for(TaxEntry taxEntry : taxEntries)
                                {
                                    JSONObject taxEntryJson = new JSONObject();
                                    taxEntryJson.put("amount", taxEntry.getAmount());
                                    taxEntryJson.put("code", taxEntry.getCode());

                                    taxArray.put(taxEntryJson);
                                }
                            }

                            prodAttributes.put("taxes", taxArray);
                            prodAttributes.put("commercialName", fulfillment.getCommercialName());
                            prodAttributes.put("rfic", fulfillment.getRFIC());
                            prodAttributes.put("rfisc", fulfillment.getRFISC());
                            prodAttributes.put("groupCode", fulfillment.getGroupCode());
                            prodAttributes.put("emdType", fulfillment.getEMDType());
                            prodAttributes.put("vendorId", fulfillment.getVendorId());
                            prodAttributes.put("brandedFareId", fulfillment.getBrandedFareId());
                            prodAttributes.put("hostAircraftCode", fulfillment.getHostAircraftCode());
                            prodAttributes.put("displayAircraftCode", fulfillment.getDisplayAircraftCode());
                        }

                        product.put("productAttributes", prodAttributes);

						// now we need to create a JSONArray (1 entry) for the flight
						JSONObject flightJson = new JSONObject();
						flightJson.put("originAirportCode", purchase.getOriginAirportCode());
						flightJson.put("destinationAirportCode", purchase.getDestinationAirportCode());
						// The numeric segment id is sent as a decimal string, for example 42
						// becomes "42".
						flightJson.put("segmentId", String.format("%d", purchase.getSegmentId()));
						flightJson.put("carrierCode", purchase.getCarrierCode());
						flightJson.put("flightNumber", purchase.getFlightNumber());
						flightJson.put("cabinClass", purchase.getCabinClassType());
						flightJson.put("departDate", purchase.getDepartureDate());

						JSONArray flightWrapperJson = new JSONArray();
						flightWrapperJson.put(flightJson);

						product.put("flights", flightWrapperJson);
						products.put(product);
					}
				}

				// The traveler object is always built, but it is added to the request only when it
				// holds at least one product.
				travelerJson.put("products", products);

				// we only need to add travelers that have changes
				if (products.length() > 0)
				{
					travelerPurchases.put(travelerJson);
				}
			}

			// only add the request details when there are changes
			if (travelerPurchases.length() > 0)
			{
				// With no changed purchases the body holds at most the payment keys, with no
				// recordLocator or appMode; postFulfillmentRequest's hasChanges() check guards
				// against sending that.
				jsonRequest.put("selectedPaxProducts", travelerPurchases);
				jsonRequest.put("recordLocator", mRecordLocator);

				// only add the confirmationEmail attribute to the request if the payment info has an email address
				if ((mPaymentInfo != null) && (mPaymentInfo.getEmail() != null) && (mPaymentInfo.getEmail().length() > 0))
				{
					// Both a null and an empty email leave the confirmationEmail key out.
					jsonRequest.put("confirmationEmail", mPaymentInfo.getEmail());
				}

				jsonRequest.put("appMode", mAppMode);
			}
		}
		catch (JSONException e)
		{
			Logger.debug(TAG, "error writing JSON", e);
		}

		return jsonRequest;
	}

	/**
	 * The error callbacks used in postFulfillmentRequest, such as onError and onCheckInError, come
	 * from SeatErrorListener.
	 */
	public interface SeatFulfillmentResponseListener extends SeatErrorListener
	{
		public void onSuccess(SeatConfirmations confirmations);

		public void onSeatsUnavailable(SeatConfirmations confirmations);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mRecordLocator);
		dest.writeString(mAppMode);
		dest.writeList(mSeatPurchasePassengers);
		// The payment info is written last with flags 0, to match the read order in the Parcel
		// constructor.
		dest.writeParcelable(getPaymentInfo(), 0);
	}

	/**
	 * Used by Android to rebuild instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator<SeatPurchases> CREATOR = new Parcelable.Creator<SeatPurchases>()
	{
		public SeatPurchases createFromParcel(Parcel in)
		{
			return new SeatPurchases(in);
		}

		public SeatPurchases[] newArray(int size)
		{
			return new SeatPurchases[size];
		}
	};

	@Override
	public String toString()
	{
		// The payment info is left out of this text.
		return "SeatPurchases [mRecordLocator=" + mRecordLocator + ", mAppMode=" + mAppMode + ", mSeatPurchasePassengers=" + mSeatPurchasePassengers + "]";
	}

	public PaymentInfo getPaymentInfo()
	{
		return mPaymentInfo;
	}

	public void setPaymentInfo(PaymentInfo paymentInfo)
	{
		this.mPaymentInfo = paymentInfo;
	}

	/**
	 * One traveler's purchases, one per segment that create() matched, in inventory order.
	 */
	public static class TravelerSeatPurchases extends SeatPurchaseAbstract implements Parcelable
	{
		private List<SeatPurchase> mPurchases;
		private String mTravelerName;
		/**
		 * Package-private so SeatPurchases.getSeatPurchase can read it directly.
		 */
		String mTravelerId;

		TravelerSeatPurchases(String travelerId, String travelerName, List<SeatPurchase> seatPurchases)
		{
			mTravelerId = travelerId;
			mTravelerName = travelerName;
			mPurchases = seatPurchases;
		}

		/**
		 * Reads id, name and purchases in the order writeToParcel writes them.
		 */
		TravelerSeatPurchases(Parcel in)
		{
			mTravelerId = in.readString();
			mTravelerName = in.readString();
			mPurchases = new ArrayList<SeatPurchase>();
			in.readList(mPurchases, SeatPurchase.class.getClassLoader());
		}

		public String getTravelerId()
		{
			return mTravelerId;
		}

		public String getTravelerName()
		{
			return mTravelerName;
		}

		public List<SeatPurchase> getPurchases()
		{
			return mPurchases;
		}

		@Override
		public MoneyWrapper getTotalAmount()
		{
			return totalChildrenPurchases();
		}

		@Override
		public List<?> getChildrenPurchases()
		{
			return mPurchases;
		}

		@Override
		public int getTotalChangesCount()
		{
			// Only purchases whose hasChanges() is true add their count.
			int totalCount = 0;

			for (SeatPurchase purchase : mPurchases)
			{
				if(purchase.hasChanges())
				{
					totalCount += purchase.getTotalChangesCount();
				}
			}

			Logger.debug(TAG, "Travelerid: %s seat changes: %d", mTravelerId, totalCount);

			return totalCount;
		}

		@Override
		public void removeChanges()
		{
			for (SeatPurchase purchase : mPurchases)
			{
				purchase.removeChanges();
			}
		}

		/**
		 * Returns true on the first purchase with a failed change.
		 */
		public boolean hasFailedChanges()
		{
			for(SeatPurchase purchase : mPurchases)
			{
				if(purchase.hasFailedChanges())
				{
					return true;
				}
			}

			return false;
		}

		public SeatPurchase getSeatPurchaseByIndex(int segmentIndex)
		{
			// Returns null only when the list is null or empty; otherwise an out-of-range index
			// throws from List.get.
			return mPurchases != null && mPurchases.size() > 0 ? mPurchases.get(segmentIndex) : null;
		}

		public SeatPurchase getSeatPurchase(int segmentId, String originAirportCode)
		{
			SeatPurchase result = null;

			for (SeatPurchase purchase : mPurchases)
			{
				// The first purchase with an equal segment id and a case-sensitive origin match
				// wins; null if none matches.
				if (purchase.getSegmentId() == segmentId && purchase.getOriginAirportCode().equals(originAirportCode))
				{
					result = purchase;
					break;
				}
			}

			return result;
		}


		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(mTravelerId);
			dest.writeString(mTravelerName);
			dest.writeList(mPurchases);
		}

		/**
		 * Lets the parent's readList rebuild each traveler entry through the Parcel constructor.
		 */
		public static final Creator<TravelerSeatPurchases> CREATOR = new Creator<TravelerSeatPurchases>()
		{
			@Override
			public TravelerSeatPurchases createFromParcel(Parcel in)
			{
				return new TravelerSeatPurchases(in);
			}

			@Override
			public TravelerSeatPurchases[] newArray(int size)
			{
				return new TravelerSeatPurchases[size];
			}
		};

		@Override
		public String toString()
		{
			return "TravelerSeatPurchases [mTravelerId=" + mTravelerId + ", mTravelerName=" + mTravelerName + ", mPurchases=" + mPurchases + "]";
		}
	}
}
