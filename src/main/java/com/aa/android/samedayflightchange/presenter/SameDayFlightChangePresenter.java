/*
 * Prepares the screen for the flight a same-day change starts from. parseExtras stores the record
 * locator, flight data and current segment from the bundle. getCurrentSlice rebuilds that
 * segment's full slice from the flight's slice map; loadData turns that slice into the
 * original-flight summary, and getOffersData sends it as an offers request. onOtherFlightSelection
 * then opens the new-flights screen for a chosen offer.
 */
package com.aa.android.samedayflightchange.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aa.android.model.EligibleOffer;
import com.aa.android.model.offers.Offers;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.samedayflightchange.api.OffersApi;
import com.aa.android.samedayflightchange.contract.SameDayFlightChangeContract;
import com.aa.android.samedayflightchange.model.OffersRequest;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeNewFlightsActivity;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeOriginalFlightWidget;

public class SameDayFlightChangePresenter implements SameDayFlightChangeContract.UserActionsListener {
	String mPnr;
	FlightData mFlightData;
	private SegmentData mCurrentSegmentData;
	protected SameDayFlightChangeContract.View mView;


	public void setView(SameDayFlightChangeContract.View view) {
		mView = view;
	}


	public void parseExtras(Bundle extras) {
		// All three values are read unconditionally, so a missing key stores null, and later calls
		// depend on the null checks in getOffersData and getCurrentSlice.
		setPnr(extras.getString("com.aa.android.pnr"));
		setFlightData(extras.getParcelable("com.aa.android.flight_data"));
		setCurrentSegmentData((SegmentData) extras.getParcelable("com.aa.android.segment"));

	}

	private void setFlightData(FlightData flightData) {
		mFlightData = flightData;
	}

	void setCurrentSegmentData(@Nullable SegmentData segmentData) {
		mCurrentSegmentData = segmentData;
	}

	public void setPnr(String pnr) {
		mPnr = pnr;
	}

	public SegmentData getCurrentSegment() {
		return mCurrentSegmentData;
	}

	public FlightData getFlightData() {
		return mFlightData;
	}


	public String getPnr() {
		return mPnr;
	}

	public void getOffersData(RxRequestListener<Offers> offersListener) {
		// Without flight data no request is made and the listener is never called.
		if(mFlightData != null) {
			OffersRequest offersRequest = new OffersRequest(getPnr(),
				getFlightData(),
				getCurrentSlice(), EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE);
			OffersApi offersApi = new OffersApi();
			offersApi.getOffers(offersRequest, offersListener);
		}
	}

	// Builds the slice that contains the current segment from the flight's slice-to-segments map
	public Slice getCurrentSlice() {
		// Returns null if either the segment or the flight data is missing. Otherwise each call
		// builds a new Slice, so loadData creates several separate slices while filling one
		// summary.
		if(getCurrentSegment() != null && getFlightData() != null) {
			return new Slice(getFlightData().getSliceSegmentMap().get(getCurrentSegment().getSliceNumber()));
		}
		return null;
	}

	private SegmentData getLastSegmentOfCurrentSlice() {
		return getCurrentSlice().getLastSegment();
	}

	private SegmentData getFirstSegmentOfCurrentSlice() {
		return getCurrentSlice().getFirstSegment();
	}

	@Override
	public void loadData() {

		// Requires a current segment and flight data, because a null slice from getCurrentSlice
		// would throw here. The flight date comes from the current segment, which may differ from
		// the slice's first segment, and the view is updated only when one is attached.
		SameDayFlightChangeOriginalFlightWidget.Content orignalFlightContent = new SameDayFlightChangeOriginalFlightWidget.Content
			.ContentBuilder()
			.setDepartureCode(getFirstSegmentOfCurrentSlice().getOriginAirportCode())
			.setDestinationCode(getLastSegmentOfCurrentSlice().getDestinationAirportCode())
			.setFlightTime(getCurrentSlice().buildAndFormatDuration())
			.setArrivalTime(getLastSegmentOfCurrentSlice().getArriveScheduledTime())
			.setDepartureTime(getFirstSegmentOfCurrentSlice().getDepartScheduledTime())
			.setStops(getCurrentSlice().getConnections())
			.setFlightDate(getCurrentSegment().getRawDepartTime())
			.build();

		if (mView != null) {
			mView.showOriginalFlightDetails(orignalFlightContent);
		}
	}

	public void onOtherFlightSelection(SameDayFlightChangeOffer sdfcOffer, Slice selectedOfferSlice) {
		Intent segmentsIntent = new SameDayFlightChangeNewFlightsActivity.IntentBuilder(mView.getActivity())
			.setSliceData(selectedOfferSlice)
			.setSdfcOfferData(sdfcOffer)
			.setRecordLocator(getPnr())
			.setFlightData(getFlightData())
			.build();

		// Started for result with code 810, the same code the new-flights presenter uses for its
		// purchase flow.
		mView.getActivity().startActivityForResult(segmentsIntent, 810);
	}
}
