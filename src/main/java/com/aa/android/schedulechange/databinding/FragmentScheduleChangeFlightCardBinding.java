/*
 * Declares the view handles and bindable state for the schedule-change flight card. The layout has
 * departure and arrival rows, flight details, an aircraft banner, and passenger and seat lists for
 * the original and updated itinerary. Subclasses pull the views out of the inflated tree and pass
 * them to the constructor, which stores each in a final field. Callers get an instance through
 * inflate, which creates the layout, or bind, which wraps an existing view. They then set the
 * original-tab flag and the current segment, whose abstract setters let the subclass mark which
 * views need refreshing.
 */
package com.aa.android.schedulechange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.flightcard.view.AircraftBanner;
import com.aa.android.flightcard.view.FlightCardDetail;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfo;
import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.model.SeatReaccomSegmentData;

public abstract class FragmentScheduleChangeFlightCardBinding extends ViewDataBinding {
    @NonNull
    public final AircraftBanner aircraftBanner;
    @NonNull
    public final FlightCardRow arrival;
    @NonNull
    public final FlightCardRow departure;
    @NonNull
    public final LinearLayout flightCardContainer;
    @NonNull
    public final FlightStatusInfo flightCardStatusInfo;
    @NonNull
    public final CardView flightCardview;
    @NonNull
    public final FlightCardDetail flightDetail;
    @NonNull
    public final RecyclerView originalPassenger;
    @NonNull
    public final LinearLayout originalPassengerSection;
    @NonNull
    public final RelativeLayout originalPassengerTitle;
    @NonNull
    public final RecyclerView originalSeats;
    @NonNull
    public final RelativeLayout originalSeatsTitle;
    @NonNull
    public final RecyclerView passengerSeats;
    @NonNull
    public final RelativeLayout passengerTitle;
    @NonNull
    public final View seatsDivider;
    @NonNull
    public final LinearLayout updatedPassengerSection;
    /**
     * This is a nullable Boolean. A null value is unboxed to false when bindings run, so it
     * behaves like the updated tab.
     */
    @Bindable
    protected Boolean mIsOriginalTab;
    /**
     * The segment whose seat details decide whether the original-seats header and divider are
     * shown.
     */
    @Bindable
    protected SeatReaccomSegmentData mCurrentSegment;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the flight card
     * implementation passes 0.
     */
    protected FragmentScheduleChangeFlightCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AircraftBanner aircraftBanner
            , FlightCardRow arrival
            , FlightCardRow departure
            , LinearLayout flightCardContainer
            , FlightStatusInfo flightCardStatusInfo
            , CardView flightCardview
            , FlightCardDetail flightDetail
            , RecyclerView originalPassenger
            , LinearLayout originalPassengerSection
            , RelativeLayout originalPassengerTitle
            , RecyclerView originalSeats
            , RelativeLayout originalSeatsTitle
            , RecyclerView passengerSeats
            , RelativeLayout passengerTitle
            , View seatsDivider
            , LinearLayout updatedPassengerSection
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aircraftBanner = aircraftBanner;
        this.arrival = arrival;
        this.departure = departure;
        this.flightCardContainer = flightCardContainer;
        this.flightCardStatusInfo = flightCardStatusInfo;
        this.flightCardview = flightCardview;
        this.flightDetail = flightDetail;
        this.originalPassenger = originalPassenger;
        this.originalPassengerSection = originalPassengerSection;
        this.originalPassengerTitle = originalPassengerTitle;
        this.originalSeats = originalSeats;
        this.originalSeatsTitle = originalSeatsTitle;
        this.passengerSeats = passengerSeats;
        this.passengerTitle = passengerTitle;
        this.seatsDivider = seatsDivider;
        this.updatedPassengerSection = updatedPassengerSection;
    }

    /**
     * Implementations must record the value, flag it dirty and request a rebind so that the
     * section visibilities follow the tab.
     */
    public abstract void setIsOriginalTab(@Nullable Boolean isOriginalTab);

    @Nullable
    public Boolean getIsOriginalTab() {
        return mIsOriginalTab;
    }

    public abstract void setCurrentSegment(@Nullable SeatReaccomSegmentData currentSegment);

    @Nullable
    public SeatReaccomSegmentData getCurrentSegment() {
        return mCurrentSegment;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the card is added to root
     * at once; with false, root only supplies layout params.
     */
    @NonNull
    public static FragmentScheduleChangeFlightCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentScheduleChangeFlightCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScheduleChangeFlightCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the data binding mapper returns the binding class registered for
        // this layout id.
        return (FragmentScheduleChangeFlightCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule_change_flight_card, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentScheduleChangeFlightCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (FragmentScheduleChangeFlightCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule_change_flight_card, null, false, bindingComponent);
    }

    /**
     * The view must have been inflated from fragment_schedule_change_flight_card, since the lookup
     * goes by that layout id and the result is cast to this type.
     */
    public static FragmentScheduleChangeFlightCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScheduleChangeFlightCardBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentScheduleChangeFlightCardBinding)bind(bindingComponent, view, R.layout.fragment_schedule_change_flight_card);
    }
}
