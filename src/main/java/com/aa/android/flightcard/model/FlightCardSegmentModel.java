/*
 * Observable data-binding model for one segment row of a flight card, holding the segment, its
 * position, the segment count and a first and last name. Each setter stores its value and notifies
 * the matching BR id so bound views refresh.
 */
package com.aa.android.flightcard.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.flightcard.BR;
import com.aa.android.model.reservation.SegmentData;

public class FlightCardSegmentModel extends BaseObservable {
    private static final String TAG = "FlightCardSegmentModel";

    private SegmentData mSegment;
    /**
     * Position and segment count start at -1 until set, so binding code sees -1 before the first
     * setPosition or setNumSegments call.
     */
    private int mPosition = -1;
    private int mNumSegments = -1;
    private String mFirstName;
    private String mLastName;

    @Bindable
    public String getFirstName() {
        return mFirstName;
    }

    @Bindable
    public String getLastName() {
        return mLastName;
    }

    @Bindable
    public int getNumSegments() {
        return mNumSegments;
    }

    @Bindable
    public int getPosition() {
        return mPosition;
    }

    @Bindable
    public SegmentData getSegmentData() {
        return mSegment;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    public void setNumSegments(int numSegments) {
        mNumSegments = numSegments;
        notifyPropertyChanged(BR.numSegments);
    }

    public void setPosition(int position) {
        mPosition = position;
        notifyPropertyChanged(BR.position);
    }

    public void setSegmentData(SegmentData segmentData) {
        // Replacing the segment does not notify position or numSegments; callers update those
        // separately.
        mSegment = segmentData;
        notifyPropertyChanged(BR.segmentData);
    }
}
