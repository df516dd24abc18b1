/*
 * Inflates the banner layout into a vertical LinearLayout once per view and fills it from a legacy
 * Reservation in populateRow. The binding made in init is the only state, and both constructors
 * create it, so populateRow can use it. Each call with a non-null reservation rewrites every bound
 * field, so a reused row shows only the latest reservation.
 */
package com.aa.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.aa.android.R;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.databinding.ReservationBannerViewBinding;
import com.aa.android.model.Reservation;
import com.aa.android.model.ReservationStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.relevancy.TravelCue;

import java.util.List;

/**
 * One reservation row of the home screen's reservation list: trip title, passenger name, city pair,
 * travel-alert and on-hold markers, and the trip date.
 */
public class ReservationBannerView extends LinearLayout {
    /**
     * Full weekday and month names, day of month without a leading zero, four-digit year.
     */
    private static final String ROW_DATE_FORMAT = "EEEE, MMMM d, yyyy";

    private ReservationBannerViewBinding mBinding;

    public ReservationBannerView(Context context) {
        super(context);
        init(context);
    }

    public ReservationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.reservation_banner_view, this, true);
    }

    public void populateRow(TravelCue travelCue, Reservation reservation, boolean guestReservation) {
        if (reservation == null) {
            // A null reservation leaves whatever the row showed before.
            return;
        }
        mBinding.flightName.setText(reservation.getTitle());
        String first = reservation.getFirstName() == null ? "" : reservation.getFirstName();
        String last = reservation.getLastName() == null ? "" : reservation.getLastName();
        // trim drops the space when a name part is missing: a null first name and a last name of
        // "Smith" give "Smith", and two nulls give "".
        mBinding.flightPassengerName.setText((first + " " + last).trim());
        mBinding.flightDates.setText(reservation.getDate() == null ? null
                : AADateTimeUtils.formatDate(reservation.getDate(), ROW_DATE_FORMAT));

        FlightData flightData = reservation.getFlightData();
        List<SegmentData> segments = flightData == null ? null : flightData.getSegments();
        // Null flight data or an empty segment list hides the whole city pair.
        if (segments == null || segments.isEmpty()) {
            mBinding.flightPairLayout.setVisibility(View.GONE);
        } else {
            mBinding.flightPairLayout.setVisibility(View.VISIBLE);
            mBinding.flightOrigin.setText(segments.get(0).getOriginAirportCode());
            // Origin of the first segment and destination of the last: segments A→B and B→C show A
            // and C.
            mBinding.flightDestination.setText(segments.get(segments.size() - 1).getDestinationAirportCode());
        }
        mBinding.flightTravelAlert.setVisibility(flightData != null && flightData.hasTravelAlert() ? View.VISIBLE : View.GONE);
        // Compares against the enum name ignoring case, so "hold" also shows the marker; a null
        // status returns false and hides it.
        mBinding.flightOnHold.setVisibility(ReservationStatus.HOLD.name().equalsIgnoreCase(reservation.getReservationStatus()) ? View.VISIBLE : View.GONE);
    }
}
