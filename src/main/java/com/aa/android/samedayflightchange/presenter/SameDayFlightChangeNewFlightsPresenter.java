/*
 * Drives the screen that shows a chosen replacement flight for a same-day change and routes the
 * user onward. parseExtras fills the record locator, slice, offer and flight data from the
 * launching bundle, setView binds the view and caches its activity, and setSelectedOfferPrice
 * records the price the user picked. On continue, a feature relevancy value decides between the
 * seat map and checkout. Checkout either starts the purchase flow for a priced offer or requests
 * fulfillment directly. All navigation reads these shared fields, so they must be populated before
 * any click handler runs.
 */
package com.aa.android.samedayflightchange.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.feature.flightcard.AAFeatureSameDayFlightChangeSeats;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.contract.SameDayFlightChangeNewFlightsContract;
import com.aa.android.samedayflightchange.util.SameDayFlightChangeHelper;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.webview.WebViewActivity;

import java.util.ArrayList;

public class SameDayFlightChangeNewFlightsPresenter implements SameDayFlightChangeNewFlightsContract.UserActionsListener {

	protected SameDayFlightChangeNewFlightsContract.View mView;
	private FragmentActivity mActivity;
	private FlightData mFlightData;
	Slice mSlice;
	private SameDayFlightChangeOffer mSdfcOffer;
	String mPnr;
	private OfferPrice mSelectedOfferPrice;

	public Slice getSlice() {
		return mSlice;
	}

	public String getPnr() {
		return mPnr;
	}

	public void setPnr(String pnr) {
		mPnr = pnr;
	}

	void setSliceData(@Nullable Slice slice) {
		mSlice = slice;
	}

	void setSdfcOfferData(@Nullable SameDayFlightChangeOffer sdfcOffer) {
		mSdfcOffer = sdfcOffer;
	}

	public FlightData getFlightData() {
		return mFlightData;
	}

	void setFlightData(@Nullable FlightData flightData) {
		mFlightData = flightData;
	}

	public void setView(SameDayFlightChangeNewFlightsContract.View view) {
		mView = view;
		// The activity is captured once here and is later used for analytics and fulfillment, so
		// setView must run before checkout.
		mActivity = mView.getActivity();
	}

	public void parseExtras(Bundle extras) {
		setPnr(extras.getString("com.aa.android.pnr"));
		// Each value is replaced only when present in the bundle, so a missing key keeps whatever
		// was set earlier.
		if (extras.getParcelable("com.aa.android.slice") != null) {
			setSliceData(extras.getParcelable("com.aa.android.slice"));
		}
		if (extras.getParcelable("com.aa.android.sdfc.sdfcOffer") != null) {
			setSdfcOfferData(extras.getParcelable("com.aa.android.sdfc.sdfcOffer"));
		}
		if (extras.getParcelable("com.aa.android.flight_data") != null) {
			setFlightData(extras.getParcelable("com.aa.android.flight_data"));
		}
	}

	@Override
	public void onClickTermsAndConditions() {
		Context activity = mView.getActivity();
		MobileLinkHolder sdfcTermsandConditions = MobileLinksManager.getMobileLinkHolder(MobileLink.SDFC_TERMS_AND_CONDITIONS);
		// With no configured terms link, the click does nothing.
		if (sdfcTermsandConditions == null) {
			return;
		}
		Uri.Builder builder = Uri.parse(sdfcTermsandConditions.getStringValue()).buildUpon();
		Intent intent = new WebViewActivity.IntentBuilder(activity)
			.setURI(builder.build().toString())
			.setShouldDisplayHeader(true)
			.setWebviewHeader(activity.getString(R.string.sdfc_new_flight_terms_and_conditions_header))
			.build();
		activity.startActivity(intent);
	}

	@Override
	public void onClickContinueButton(OfferCategory offerCategory) {

		// With seats relevancy 90, confirmed offers go through seat selection before checkout
		int seatRelevancy = AAFeatureSameDayFlightChangeSeats.getNativeInstance().getSameDayFlightChangeSeatsRelevancy();
		// Under relevancy 90 only STANDBY and CONFIRMED act; any other category, including null,
		// leaves the click with no effect.
		if (seatRelevancy == 90) {
			if (offerCategory == OfferCategory.STANDBY) {
				proceedWithSDFCCheckOut();
			} else if (offerCategory == OfferCategory.CONFIRMED) {
				showSeatMapScreenForSDFC();
			}
		} else {
			proceedWithSDFCCheckOut();
		}
	}


	public void proceedWithSDFCCheckOut() {
		// A positive total goes to payment review, while a zero total skips payment and requests
		// fulfillment straight away. The else branch still reads the selected price, so
		// setSelectedOfferPrice must have been called before this method.
		if (mSelectedOfferPrice != null && mSelectedOfferPrice.getTotal().intValue() > 0) {
			Bundle purchaseButton = new Bundle();
			purchaseButton.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
			purchaseButton.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE.toString());
			purchaseButton.putParcelable("com.aa.android.purchase_detail", mSelectedOfferPrice);
			purchaseButton.putParcelable("com.aa.android.sdfc.sdfcOffer", mSdfcOffer);
			purchaseButton.putParcelable("com.aa.android.slice", mSlice);
			purchaseButton.putString("com.aa.android.recordLocator", mPnr);
			purchaseButton.putParcelable("sameDayFlightChangeOfferCategory", mSelectedOfferPrice.getPriceType());
			purchaseButton.putInt("com.aa.android.payment_cancel_button_string_id", R.string.cancel_purchase);
			purchaseButton.putBoolean("com.aa.android.is_sdfc_seats", false);
			// Request code 810 marks the purchase flow's result; it is the same code the
			// original-flight presenter uses when it opens this screen.
			purchaseButton.putInt("com.aa.android.request_code", 810);
			EventsUtils.get().startActivity("com.aa.android.action.purchase", purchaseButton);
			AAnalytics.trackState(mActivity, R.string.screen_review_and_pay);
		} else {
			SameDayFlightChangeHelper.requestSdfcOfferFulfillment(mActivity, mSelectedOfferPrice.getPriceType(),
				mSdfcOffer, mSlice, null, mSelectedOfferPrice, mPnr, null, false);
		}
	}

	private void showSeatMapScreenForSDFC() {
		// The seat map opens on the first traveler and the first segment, both at index 0.
		Integer selectedTravelerId = 0;
		Integer selectedSegmentId = 0;
		// The lists are copied into ArrayLists because Bundle's putParcelableArrayList takes that
		// type. The copies are shallow, so enabling the seat button below changes the segment
		// objects returned by the slice as well.
		ArrayList<TravelerData> travelers = new ArrayList<>(mFlightData.getTravelers());
		ArrayList<SegmentData> segmentsList = new ArrayList<>(mSlice.getSegments());
		// The requester's name is sent as the first and last name extras, so the flight data must
		// have a requester traveler.
		TravelerData traveler = mFlightData.getRequesterTraveler();
		for (int i = 0; i < segmentsList.size(); i++) {
			segmentsList.get(i).setSeatButtonEnabled(true);
		}
		Bundle extras = new Bundle();
		extras.putParcelableArrayList("com.aa.android.travelers_list", travelers);
		extras.putInt("com.aa.android.selected_travelers", selectedTravelerId);
		extras.putParcelableArrayList("com.aa.android.segments_list", segmentsList);
		extras.putInt("com.aa.android.selected_segment", selectedSegmentId);
		extras.putString("com.aa.android.recordLocator", mPnr);

		extras.putString("com.aa.android.firstName", traveler.getFirstName());
		extras.putString("com.aa.android.lastName", traveler.getLastName());
		extras.putParcelable("com.aa.android.flight_data", mFlightData);
		// The seat flow is flagged as a same-day-change seat selection and is given the offer, the
		// slice and the selected price.
		extras.putBoolean("com.aa.android.is_sdfc_seats", true);
		extras.putParcelable("com.aa.android.slice", mSlice);
		extras.putParcelable("com.aa.android.sdfc.sdfcOffer", mSdfcOffer);
		extras.putParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice", mSelectedOfferPrice);
		extras.putString("com.aa.android.proxy_action", "com.aa.android.action.reservation");
		// Request code 812 distinguishes this seat-map result from the 810 purchase result.
		extras.putInt("com.aa.android.request_code", 812);
		EventsUtils.get().startActivity("com.aa.android.action.change_seats", extras);
	}

	public void setSelectedOfferPrice(OfferPrice selectedOfferPrice) {
		mSelectedOfferPrice = selectedOfferPrice;
	}
}
