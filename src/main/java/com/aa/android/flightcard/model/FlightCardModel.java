/*
 * Holds the flight, traveler and display strings behind a flight card as an observable
 * data-binding model. Each setter stores its value and notifies the matching BR id so bound views
 * refresh; notification data alone is stored without a notification. getCurrentSegment resolves
 * the segment in view, preferring an explicitly set segment over an index into the flight's
 * segment list. getCurrentRawDepartScheduledTime builds on that result.
 */
package com.aa.android.flightcard.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.flightcard.BR;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.notifications.model.NotificationData;

public class FlightCardModel extends BaseObservable {
    private static final String TAG = "FlightCardModel";

    private TravelerData mTraveler;
    private FlightData mFlight = null;
    private SegmentData mSegment = null;
    private String mPnr;
    private String mDepartCity;
    private String mDepartScheduledTime;
    private String mFirstName;
    private String mLastName;
    private String mFlightNumber;
    /**
     * -1 means no segment is selected by index; getCurrentSegment then returns null unless a
     * segment was set directly.
     */
    private int mCurrentSegmentIndex = -1;

    // TODO refactor? might be better if we use one segment at a time everywhere instead of current idx
    public SegmentData getCurrentSegment() {
        // An explicitly set segment wins over mCurrentSegmentIndex, even when the index is also
        // valid.
        if (mSegment != null) {
            return mSegment;
        }

        // The index is bounds-checked against the getSegmentsWithoutReaccomOption list. For
        // example, index 2 with two such segments returns null rather than throwing.
        if (mCurrentSegmentIndex >= 0 && mFlight != null &&
                mCurrentSegmentIndex < mFlight.getSegmentsWithoutReaccomOption().size()) {
            return mFlight.getSegmentsWithoutReaccomOption().get(mCurrentSegmentIndex);
        }

        return null;
    }

    public AADateTime getCurrentRawDepartScheduledTime() {
        // Null when no current segment can be resolved.
        SegmentData segmentData = getCurrentSegment();
        if (segmentData != null) {
            return segmentData.getRawDepartScheduledTime();
        }
        return null;
    }

    @Bindable
    public int getCurrentSegmentIndex() {
        return mCurrentSegmentIndex;
    }

    @Bindable
    public String getDepartCity() {
        return mDepartCity;
    }

    @Bindable
    public String getDepartScheduledTime() {
        return mDepartScheduledTime;
    }

    @Bindable
    public String getFirstName() {
        return mFirstName;
    }

    @Bindable
    public FlightData getFlight() {
        return mFlight;
    }

    public String getFlightDestination() {
        // Reads the first slice, so a non-null flight must have at least one slice; with no flight
        // the result is an empty string.
        return mFlight != null ? mFlight.getSlices().get(0).getDestinationAirportCode() : "";
    }

    @Bindable
    public String getFlightNumber() {
        return mFlightNumber;
    }

    public String getFlightOrigin() {
        // Same first-slice rule as getFlightDestination.
        return mFlight != null ? mFlight.getSlices().get(0).getOriginAirportCode() : "";
    }

    @Bindable
    public String getLastName() {
        return mLastName;
    }

    // TODO cleanup after new flightcard;
    private NotificationData mNotificationData;

    // TODO cleanup after new flightcard;
    public NotificationData getNotificationData() {
        return mNotificationData;
    }

    @Bindable
    public String getPNR() {
        return mPnr;
    }

    @Bindable
    public SegmentData getSegmentData() {
        return mSegment;
    }

    public void setCurrentSegmentIndex(int index) {
        mCurrentSegmentIndex = index;
        // Views bound to currentSegmentIndex are notified, but those bound to segmentData are not,
        // even though getCurrentSegment may now return a different segment.
        notifyPropertyChanged(BR.currentSegmentIndex);
    }

    public void setDepartCity(String departCity) {
        mDepartCity = departCity;
        notifyPropertyChanged(BR.departCity);
    }

    public void setDepartScheduledTime(String departScheduledTime) {
        mDepartScheduledTime = departScheduledTime;
        notifyPropertyChanged(BR.departScheduledTime);
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    public void setFlight(FlightData flight) {
        mFlight = flight;
        notifyPropertyChanged(BR.flight);
    }

    public void setFlightNumber(String flightNumber) {
        mFlightNumber = flightNumber;
        notifyPropertyChanged(BR.flightNumber);
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    // TODO cleanup after new flightcard;
    public void setNotificationData(NotificationData notificationData) {
        // Unlike the other setters this sends no property change, so bound views are not refreshed
        // by it.
        mNotificationData = notificationData;
    }

    public void setPNR(String pnr) {
        mPnr = pnr;
        // The BR id is pNR, the name data binding derives from getPNR.
        notifyPropertyChanged(BR.pNR);
    }

    public void setSegmentData(SegmentData segmentData) {
        mSegment = segmentData;
        notifyPropertyChanged(BR.segmentData);
    }

    @Bindable
    public TravelerData getTraveler() {
        return mTraveler;
    }

    public void setTraveler(TravelerData traveler) {
        mTraveler = traveler;
        notifyPropertyChanged(BR.traveler);
    }
}
