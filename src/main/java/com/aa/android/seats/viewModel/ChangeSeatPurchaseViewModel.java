/*
 * Holds the state of the screen that follows a seat change and decides and prepares the next step:
 * an auction, a bag offer, review and pay (for seats or instant upsell), or a same-day flight
 * change. parseBundle fills every field from the launch extras, so it must run before the getters,
 * builders and requests, most of which dereference that state without null checks. The build
 * methods pack this state into new Bundles that carry an action or request code and the product
 * type. getBagsOffer stores the cobrand ad through a listener, and buildBagsBundle includes it
 * only if that callback has already run.
 */
package com.aa.android.seats.viewModel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.auction.api.AuctionEligibilityApi;
import com.aa.android.auction.model.EligibilityDetails;
import com.aa.android.bags.BagsOfferHelper;
import com.aa.android.cobrand.model.CitiAd;
import com.aa.android.cobrand.model.CobrandAdListener;
import com.aa.android.feature.auction.AAFeatureAuctionNative;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.Resource;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.samedayflightchange.util.SameDayFlightChangeHelper;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeDialogFragment;
import com.aa.android.seats.R;
import com.aa.android.seats.view.ChangeSeatPurchaseActivity;
import com.aa.android.util.BusinessUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChangeSeatPurchaseViewModel extends ViewModel {
	/**
	 * Set once in the constructor from the auction feature's relevancy, so a later change to that
	 * feature does not reach an existing instance.
	 */
	private boolean mIsAuctionEnabled = false;
	private boolean mIsCheckin = false;
	private boolean mHasMultiPax = false;
	private boolean mIsSameDayFlightChangeFlow = false;
	private boolean mInstantUpsell = false;
	private int mNumberOfTravelers;
	/**
	 * Keeps "0" only when the launch extras have no instant-upsell key; if the key is present but
	 * the charges string is missing, this becomes null.
	 */
	private String mInstantUpsellTotalCharges = "0";
	private String mTravelerId;
	private String mRecordLocator;
	private FlightData mFlightData;
	private AuctionEligibilityApi mAuctionEligibilityApi;
	private List<TravelerData> mPassengerList;
	/**
	 * Replaced only in the instant-upsell branch of parseBundle, which falls back to "" when the
	 * key is missing.
	 */
	private String correlationId = "";
	/**
	 * Stays null until the cobrand listener set in getBagsOffer fires; a null ad is also stored as
	 * given.
	 */
	private CitiAd mCitiAd = null;

	private SeatPurchases mSeatPurchases;
	private OfferPrice mSelectedSameDayFlightChangeOfferPrice;
	private SameDayFlightChangeOffer mSameDayFlightChangeOffers;
	private Slice mSameDayFlightChangeSlice;

	/**
	 * Callback for getAuctionEligibility, which reports the result with eligibility details or
	 * reports an error with no details.
	 */
	public interface OnAuctionCompleteListener {
		void onAuctionCompleteSuccess(EligibilityDetails eligibilityDetails);

		void onAuctionCompleteError();
	}

	public ChangeSeatPurchaseViewModel() {
		mIsAuctionEnabled = new AAFeatureAuctionNative().getRelevancy() > 0;
	}

	/**
	 * Overwrites every field on each call; a missing key yields null, false or 0 under Bundle
	 * semantics.
	 */
	public void parseBundle(Bundle extras) {
		mSeatPurchases = extras.getParcelable("com.aa.android.seat_purchases");
		mIsCheckin = extras.getBoolean("com.aa.android.is_checkin_flow");
		mHasMultiPax = extras.getBoolean("com.aa.android.multiple_passengers");
		mTravelerId = extras.getString("com.aa.android.extra.traveler.id");
		mRecordLocator = extras.getString("com.aa.android.recordLocator");
		mNumberOfTravelers = extras.getInt("aa:num_travelers");
		mFlightData = extras.getParcelable("com.aa.android.flight_data");
		mPassengerList = extras.getParcelableArrayList("com.aa.android.extra.travelers");

		// The same-day flight change fields are read only when the flag key is present, so without
		// it they stay null and the flow flag stays false.
		if (extras.containsKey("com.aa.android.is_sdfc_seats")) {
			mIsSameDayFlightChangeFlow = extras.getBoolean("com.aa.android.is_sdfc_seats");
			mSameDayFlightChangeSlice = extras.getParcelable("com.aa.android.slice");
			mSameDayFlightChangeOffers = extras.getParcelable("com.aa.android.sdfc.sdfcOffer");
			mSelectedSameDayFlightChangeOfferPrice = extras.getParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice");
		}

		// As with the block above, the instant-upsell values are read only when this key is
		// present, even if its value is false.
		if(extras.containsKey("com.aa.android.is_instant_upsell")) {
			mInstantUpsellTotalCharges = extras.getString("com.aa.android.extra.total_charges");
			mInstantUpsell = extras.getBoolean("com.aa.android.is_instant_upsell");

			correlationId = extras.getString("com.aa.android.correlation_id","");
		}
	}

	/**
	 * Requires a non-empty passenger list and flight data from parseBundle; it uses the first
	 * passenger, not the one matching mTravelerId. The API object is created lazily and reused on
	 * later calls, and the next relevant segment's departure is formatted as a four-digit year,
	 * month and day.
	 */
	public void getAuctionEligibility(final OnAuctionCompleteListener listener) {
		if (mAuctionEligibilityApi == null) {
			mAuctionEligibilityApi = new AuctionEligibilityApi();
		}
		TravelerData traveler = mPassengerList.get(0);
		SegmentData segment = mFlightData.getNextRelevantSegment();
		String dateToUse = AADateTimeUtils.formatDate(segment.getRawDepartScheduledTime(), "yyyy-MM-dd");
		mAuctionEligibilityApi.getEligibilityDetails(mRecordLocator, traveler.getFirstName(), traveler.getLastName(),
			segment.getOriginAirportCode(), segment.getDestinationAirportCode(), dateToUse, segment.getFlight(),
			getAuctionEligibilityListener(listener));
	}

	/**
	 * Adapts the network listener to OnAuctionCompleteListener; the error's Throwable is dropped,
	 * so the caller learns only that the call failed.
	 */
	private RxRequestListener getAuctionEligibilityListener(final OnAuctionCompleteListener listener) {
		return new RxRequestListener<EligibilityDetails>() {
			@Override
			public void onSuccess(EligibilityDetails data) {
				listener.onAuctionCompleteSuccess(data);
			}

			@Override
			public void onError(Throwable throwable) {
				listener.onAuctionCompleteError();
			}
		};
	}

	public boolean isInCheckinFlow() {
		return mIsCheckin;
	}

	public boolean isInstantUpsell() {
		return mInstantUpsell;
	}

	public String getInstantUpsellTotalCharges() {
		return mInstantUpsellTotalCharges;
	}

	/**
	 * Auction is offered only in check-in, and only when the feature flag read in the constructor
	 * was on.
	 */
	public boolean canProceedToAuction() {
		return isAuctionEnabled() && mIsCheckin;
	}

	public boolean isSameDayFlightChangeFlow() {
		return mIsSameDayFlightChangeFlow;
	}

	public boolean hasSeatChanges() {
		return mSeatPurchases.hasChanges();
	}

	/**
	 * True when there are changes and they total zero, for example a move to a seat with no
	 * charge; a paid change or no change gives false.
	 */
	public boolean hasFreeSeatChanges() {
		return mSeatPurchases.hasChanges() && mSeatPurchases.getTotalAmount().isZero();
	}

	public boolean hasFailedSeatChanges() {
		return mSeatPurchases.hasFailedChanges();
	}

	public SeatPurchases getSeatPurchases() {
		return mSeatPurchases;
	}

	public boolean hasMultiplePassengers() {
		return mHasMultiPax;
	}

	public String getRecordLocator() {
		return mRecordLocator;
	}

	public String getTravelerId() {
		return mTravelerId;
	}

	/**
	 * False when no offer price was selected or when its total, taken as an int, is zero or less.
	 */
	public boolean isSameDayFlightChangeWithPurchase() {
		return mSelectedSameDayFlightChangeOfferPrice != null && mSelectedSameDayFlightChangeOfferPrice.getTotal().intValue() > 0;
	}

	public boolean isAuctionEnabled() {
		return mIsAuctionEnabled;
	}

	/**
	 * Needs a selected offer price, because the price type is read directly from it; the activity
	 * is passed in two argument positions.
	 */
	public void requestSdfcOfferFulfillment(ChangeSeatPurchaseActivity changeSeatPurchaseActivity) {
		SameDayFlightChangeHelper.requestSdfcOfferFulfillment(changeSeatPurchaseActivity,
			mSelectedSameDayFlightChangeOfferPrice.getPriceType(),
			mSameDayFlightChangeOffers, mSameDayFlightChangeSlice, null,
			mSelectedSameDayFlightChangeOfferPrice,
			mRecordLocator,
			changeSeatPurchaseActivity,
			true);
	}

	/**
	 * Reuses the key names that parseBundle reads, so the next screen can parse the result the
	 * same way. It omits the passenger list and the same-day change and instant-upsell values.
	 */
	public Bundle buildAuctionBundle(EligibilityDetails eligibilityDetails) {
		Bundle auctionBundle = new Bundle();
		auctionBundle.putInt("com.aa.android.request_code", 827);
		auctionBundle.putParcelable("com.aa.android.extra.auction_eligibility_response", eligibilityDetails);
		auctionBundle.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
		auctionBundle.putBoolean("com.aa.android.is_checkin_flow", mIsCheckin);
		auctionBundle.putBoolean("com.aa.android.multiple_passengers", mHasMultiPax);
		auctionBundle.putString("com.aa.android.recordLocator", mRecordLocator);
		auctionBundle.putInt("aa:num_travelers", mNumberOfTravelers);
		auctionBundle.putString("com.aa.android.extra.traveler.id", mTravelerId);
		auctionBundle.putParcelable("com.aa.android.flight_data", mFlightData);

		return auctionBundle;
	}

	/**
	 * The two purchase flags split by total: changes that total zero set the free-change flag, and
	 * a positive total sets the seat-purchase flag. mCitiAd may still be null if the bag offer's
	 * cobrand callback has not run.
	 */
	public Bundle buildBagsBundle(BagOfferResponse bagOfferResponse) {
		Bundle bagsBundle = new Bundle();
		bagsBundle.putParcelable("offer", bagOfferResponse);
		bagsBundle.putString("com.aa.android.bagsRecordLocator", mRecordLocator);
		bagsBundle.putParcelable("com.aa.android.purchase_detail", mSeatPurchases);
		bagsBundle.putBoolean("com.aa.android.extra.free_seat_change_made", hasFreeSeatChanges());
		bagsBundle.putBoolean("com.aa.android.extra.seat_purchase_made", mSeatPurchases.getTotalAmount().isPositiveAmount());
		bagsBundle.putBoolean("com.aa.android.is_checkin_flow", mIsCheckin);
		bagsBundle.putString("com.aa.android.extra.traveler.id", mTravelerId);
		bagsBundle.putInt("com.aa.android.request_code", 825);
		bagsBundle.putInt("aa:num_travelers", mNumberOfTravelers);
		bagsBundle.putParcelable("com.aa.android.extra.cobrand_citi_ad", mCitiAd);
		return bagsBundle;
	}

	/**
	 * Starts from the seat review-and-pay bundle and writes the product-type key again, so
	 * INSTANT_UPSELL replaces SEATS under the same key.
	 */
	public Bundle buildInstantUpsellReviewAndPayBundle() {
		Bundle sameDayBundle = buildReviewAndPayBundle();
		sameDayBundle.putBoolean("com.aa.android.is_instant_upsell", true);
		sameDayBundle.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.INSTANT_UPSELL.toString());
		sameDayBundle.putString("com.aa.android.extra.total_charges", mInstantUpsellTotalCharges);
		sameDayBundle.putString("com.aa.android.correlation_id", correlationId);

		return sameDayBundle;
	}

	/**
	 * The seat purchases go in under two keys, a purchase-detail key and the seat-purchases key.
	 * The cancel button label depends on whether the flow is check-in.
	 */
	public Bundle buildReviewAndPayBundle() {
		Bundle seatBundle = new Bundle();
		// FINISH ACTION TO PROCEED TO SEATS PAYMENT
		seatBundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
		seatBundle.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.SEATS.toString());
		seatBundle.putParcelable("com.aa.android.purchase_detail", mSeatPurchases);
		seatBundle.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
		seatBundle.putParcelable("com.aa.android.flight_data", mFlightData);
		seatBundle.putInt("com.aa.android.payment_cancel_button_string_id", mIsCheckin ? R.string.cancel_purchase_and_check_in : R.string.cancel_purchase);
		seatBundle.putBoolean("com.aa.android.multiple_passengers", mHasMultiPax);
		seatBundle.putInt("com.aa.android.request_code", 700);

		return seatBundle;
	}

	/**
	 * Here the purchase-detail key holds the selected offer price rather than the seat purchases,
	 * which go under their own key. A null selected price throws when its price type is read.
	 */
	public Bundle buildSameDayFlightChangeBundle() {
		Bundle sameDayflightChangeBundle = new Bundle();

		sameDayflightChangeBundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
		sameDayflightChangeBundle.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE.toString());
		sameDayflightChangeBundle.putParcelable("com.aa.android.purchase_detail", mSelectedSameDayFlightChangeOfferPrice);
		sameDayflightChangeBundle.putParcelable("com.aa.android.sdfc.sdfcOffer", mSameDayFlightChangeOffers);
		sameDayflightChangeBundle.putParcelable("com.aa.android.slice", mSameDayFlightChangeSlice);
		sameDayflightChangeBundle.putString("com.aa.android.recordLocator", mRecordLocator);
		sameDayflightChangeBundle.putParcelable("sameDayFlightChangeOfferCategory", mSelectedSameDayFlightChangeOfferPrice.getPriceType());
		sameDayflightChangeBundle.putInt("com.aa.android.payment_cancel_button_string_id", R.string.cancel_purchase);
		sameDayflightChangeBundle.putBoolean("com.aa.android.is_sdfc_seats", true);
		sameDayflightChangeBundle.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
		sameDayflightChangeBundle.putInt("com.aa.android.request_code", 810);

		return sameDayflightChangeBundle;
	}

	/**
	 * Like the fulfillment request, this reads the price type from the selected offer price, so a
	 * selection must exist.
	 */
	public SameDayFlightChangeDialogFragment buildSdfcChangeDialogFragment(boolean hasSeatFailures) {
		return new SameDayFlightChangeDialogFragment.SameDayFlightChangeDialogBuilder()
			.setOfferCategory(mSelectedSameDayFlightChangeOfferPrice.getPriceType())
			.setSlice(mSameDayFlightChangeSlice)
			.setPnr(mRecordLocator)
			.setOfferPrice(mSelectedSameDayFlightChangeOfferPrice)
			.setShowSeatsError(hasSeatFailures)
			.build();

	}

	/**
	 * Cost is hidden only in the instant-upsell flow.
	 */
	public boolean showCost() {
		return !isInstantUpsell();
	}

	/**
	 * Creates a new helper on each call. The traveler is looked up by mTravelerId in the passenger
	 * list, the locale is fixed to "en_US", and the offer result goes to the given function.
	 */
	public void getBagsOffer(Function1<Resource<BagOfferResponse>, Unit> function) {
		BagsOfferHelper bagsOfferHelper = new BagsOfferHelper();
		bagsOfferHelper.setCobrandAdListener(new CobrandAdListener() {
			@Override
			public void onCobrandAdComplete(@Nullable CitiAd citiAd) {
				mCitiAd = citiAd;
			}
		});
		TravelerData traveler = BusinessUtils.getTraveler(mPassengerList, mTravelerId);

		bagsOfferHelper.checkEligibilityAndOffers(mRecordLocator,
			traveler,
			mFlightData,
			"en_US",
			function);
	}
}
