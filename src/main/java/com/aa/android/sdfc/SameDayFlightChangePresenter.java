/*
 * Drives a SameDayFlightChangeContract view: it holds the reservation context, shows the original
 * flight, requests offers and opens the new-flights screen. parseExtras must run first, as it
 * fills the record locator, flight data and selected segment that getCurrentSlice, loadData and
 * getOffersData read. The current slice is rebuilt on each call from the flight data's
 * slice-to-segments map, keyed by the selected segment's slice number. Offer results arrive
 * through an RxJava observer whose subscription goes into a CompositeDisposable, which
 * clearDisposable clears.
 */
package com.aa.android.sdfc;

import android.content.Intent;
import android.os.Bundle;

import com.aa.android.AApplication;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.dataretrieval2.DataResponse;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SameDayFlightChangePresenter implements SameDayFlightChangeContract.UserActionsListener {

    String mPnr;
    FlightData mFlightData;
    protected SameDayFlightChangeContract.View mView;
    private SegmentData mCurrentSegmentData;
    /**
     * Starts as an empty offer and is replaced by the one passed to onOtherFlightSelection.
     */
    private SameDayFlightChangeOffer sdfcOffer = new SameDayFlightChangeOffer();
    /**
     * Resolved from the application component when the presenter is constructed, so the
     * application component must already exist.
     */
    private final OffersRepository offersRepository = AApplication.getApplication().getApplicationComponent().offersRepository();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * This helper and the next throw NullPointerException when getCurrentSlice returns null.
     */
    private SegmentData getFirstSegmentOfCurrentSlice() {
        return getCurrentSlice().getFirstSegment();
    }

    private SegmentData getLastSegmentOfCurrentSlice() {
        return getCurrentSlice().getLastSegment();
    }

    private void setFlightData(FlightData data) {
        mFlightData = data;
    }

    /**
     * clear disposes the held subscriptions but leaves the container usable, so later
     * getOffersData calls can still add to it.
     */
    public void clearDisposable(){
        compositeDisposable.clear();
    }

    public SegmentData getCurrentSegment() {
        return mCurrentSegmentData;
    }

    /**
     * Returns null until both segment and flight data are set; otherwise it wraps the segments
     * stored for the segment's slice number in a new Slice, so each call builds a fresh object.
     */
    public Slice getCurrentSlice() {
        if (getCurrentSegment() != null && getFlightData() != null) {
            return new Slice((List<SegmentData>) getFlightData().getSliceSegmentMap().get(getCurrentSegment().getSliceNumber()));
        }
        return null;
    }

    public FlightData getFlightData() {
        return mFlightData;
    }

    /**
     * Does nothing when flight data is absent, so the listener gets no callback in that case.
     */
    public void getOffersData(RxRequestListener<Offers> rxRequestListener) {
        if (this.mFlightData != null) {
            OffersRequest request = new OffersRequest(getPnr(),
                    getFlightData(),
                    getCurrentSlice(),
                    EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE);
            offersRepository.getOffers(request)
                    .subscribe(new Observer<DataResponse<Offers>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull DataResponse<Offers> dataResponse) {
                            // Success passes the parsed Offers on and Error passes its throwable;
                            // any other response type is ignored.
                            if (dataResponse instanceof DataResponse.Success) {
                                rxRequestListener.onSuccess(((DataResponse.Success<Offers>) dataResponse).getValue());
                            } else if(dataResponse instanceof DataResponse.Error) {
                                rxRequestListener.onError(((DataResponse.Error<Offers>)dataResponse).getThrowable());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Stream errors reach the same listener callback as Error responses.
                            rxRequestListener.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public String getPnr() {
        return mPnr;
    }

    public SameDayFlightChangeOffer getSdfcOffer() {
        return sdfcOffer;
    }

    /**
     * Needs parseExtras to have supplied a segment and flight data, since every value is read
     * through getCurrentSlice; the flight date comes from the selected segment, and the view is
     * updated only when one is set.
     */
    @Override
    public void loadData() {
        // Set Original Flight Info to SDFC Original Flight Widget
        SameDayFlightChangeOriginalFlightWidget.Content originalFlightContent = new SameDayFlightChangeOriginalFlightWidget.Content.ContentBuilder()
                .setDepartureCode(getFirstSegmentOfCurrentSlice().getOriginAirportCode())
                .setDestinationCode(getLastSegmentOfCurrentSlice().getDestinationAirportCode())
                .setFlightTime(getCurrentSlice().buildAndFormatDuration())
                .setArrivalTime(getLastSegmentOfCurrentSlice().getArriveScheduledTime())
                .setDepartureTime(getFirstSegmentOfCurrentSlice().getDepartScheduledTime())
                .setStops(getCurrentSlice().getConnections())
                .setFlightDate(getCurrentSegment().getRawDepartTime())
                .build();

        if (mView != null) {
            mView.showOriginalFlightDetails(originalFlightContent);
        }
    }

    /**
     * Needs mView to be set, since its activity builds and starts the intent; the result returns
     * to that activity under request code 810.
     */
    public void onOtherFlightSelection(SameDayFlightChangeOffer sdfcOffer, Slice newSlice) {
        this.sdfcOffer = sdfcOffer;
        Intent newFlightsIntent = new SameDayFlightChangeNewFlightsActivity.IntentBuilder(mView.getActivity())
                .setSliceData(newSlice)
                .setSdfcOfferData(sdfcOffer)
                .setRecordLocator(getPnr())
                .setFlightData(getFlightData())
                .build();

        mView.getActivity().startActivityForResult(newFlightsIntent, 810);
    }

    /**
     * A key missing from the bundle leaves the matching field null.
     */
    public void parseExtras(Bundle bundle) {
        setPnr(bundle.getString("com.aa.android.pnr"));
        setFlightData((FlightData) bundle.getParcelable("com.aa.android.flight_data"));
        setCurrentSegmentData((SegmentData) bundle.getParcelable("com.aa.android.segment"));
    }

    void setCurrentSegmentData(SegmentData segmentData) {
        this.mCurrentSegmentData = segmentData;
    }
    public void setPnr(String pnr) {
        this.mPnr = pnr;
    }

    public void setView(SameDayFlightChangeContract.View view) {
        this.mView = view;
    }
}
