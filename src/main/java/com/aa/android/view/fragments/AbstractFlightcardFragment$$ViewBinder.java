/*
 * Wires each view field of AbstractFlightcardFragment to the widget with the matching id inside a
 * view hierarchy, and clears those fields again. ButterKnife.bind(this, v) in the fragment's
 * onCreateView reaches bind with the inflated layout as the source. ButterKnife.unbind(this) in
 * onDestroyView reaches unbind. Every one of the thirty fields is looked up as required, so the
 * layout returned by getViewLayoutId in any subclass has to contain all of these ids, each with a
 * widget type that fits its field.
 */
package com.aa.android.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

/**
 * The binder is typed on T so one binder serves every subclass of the fragment. It writes the
 * package-private fields directly, which only code in the same package may do.
 */
public class AbstractFlightcardFragment$$ViewBinder<T extends com.aa.android.view.fragments.AbstractFlightcardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView locates the id under source and fails, naming the
   * quoted field, if the id is absent. castView then converts the widget to the field's declared
   * type and names the field again if the widget is of another type. Fields are filled in
   * declaration order, so the first missing or mistyped id stops binding and leaves every later
   * field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message, so changing it alters diagnostics and
    // not behaviour.
    view = finder.findRequiredView(source, R.id.flight_number_label, "field 'mFlightNumberLabel'");
    target.mFlightNumberLabel = finder.castView(view, R.id.flight_number_label, "field 'mFlightNumberLabel'");
    view = finder.findRequiredView(source, R.id.operated_by_label, "field 'mOperatedByLabel'");
    target.mOperatedByLabel = finder.castView(view, R.id.operated_by_label, "field 'mOperatedByLabel'");
    // The id departure_date feeds mDepartureDateLabel. Id and field name differ here, so a rename
    // has to touch the id, the field and both strings together.
    view = finder.findRequiredView(source, R.id.departure_date, "field 'mDepartureDateLabel'");
    target.mDepartureDateLabel = finder.castView(view, R.id.departure_date, "field 'mDepartureDateLabel'");
    view = finder.findRequiredView(source, R.id.departure, "field 'mDepartureRow'");
    // mDepartureRow is cast to FlightCardRow, so this id must hold that custom widget. The same
    // holds for the arrival row below.
    target.mDepartureRow = finder.castView(view, R.id.departure, "field 'mDepartureRow'");
    view = finder.findRequiredView(source, R.id.arrival_date, "field 'mArrivalDateLabel'");
    target.mArrivalDateLabel = finder.castView(view, R.id.arrival_date, "field 'mArrivalDateLabel'");
    view = finder.findRequiredView(source, R.id.arrival, "field 'mArrivalRow'");
    target.mArrivalRow = finder.castView(view, R.id.arrival, "field 'mArrivalRow'");
    view = finder.findRequiredView(source, R.id.incoming_flight_info_button, "field 'mIncomingFlightInfoButton'");
    // No cast is made here because mIncomingFlightInfoButton is declared as a plain View. Any
    // widget type with this id is accepted.
    target.mIncomingFlightInfoButton = view;
    view = finder.findRequiredView(source, R.id.incoming_flight_info_layout, "field 'mIncomingFlightInfoLayout'");
    target.mIncomingFlightInfoLayout = finder.castView(view, R.id.incoming_flight_info_layout, "field 'mIncomingFlightInfoLayout'");
    view = finder.findRequiredView(source, R.id.incoming_flight_info_text, "field 'mIncomingFlightInfoText'");
    target.mIncomingFlightInfoText = finder.castView(view, R.id.incoming_flight_info_text, "field 'mIncomingFlightInfoText'");
    view = finder.findRequiredView(source, R.id.depart_airport_code, "field 'mIncomingFlightInfoDepartAirportCode'");
    target.mIncomingFlightInfoDepartAirportCode = finder.castView(view, R.id.depart_airport_code, "field 'mIncomingFlightInfoDepartAirportCode'");
    view = finder.findRequiredView(source, R.id.arrive_airport_code, "field 'mIncomingFlightInfoArriveAirportCode'");
    target.mIncomingFlightInfoArriveAirportCode = finder.castView(view, R.id.arrive_airport_code, "field 'mIncomingFlightInfoArriveAirportCode'");
    view = finder.findRequiredView(source, R.id.depart_time_label, "field 'mIncomingFlightInfoDepartTimeLabel'");
    target.mIncomingFlightInfoDepartTimeLabel = finder.castView(view, R.id.depart_time_label, "field 'mIncomingFlightInfoDepartTimeLabel'");
    view = finder.findRequiredView(source, R.id.depart_time, "field 'mIncomingFlightInfoDepartTime'");
    target.mIncomingFlightInfoDepartTime = finder.castView(view, R.id.depart_time, "field 'mIncomingFlightInfoDepartTime'");
    view = finder.findRequiredView(source, R.id.arrive_time_label, "field 'mIncomingFlightInfoArriveTimeLabel'");
    target.mIncomingFlightInfoArriveTimeLabel = finder.castView(view, R.id.arrive_time_label, "field 'mIncomingFlightInfoArriveTimeLabel'");
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'mIncomingFlightInfoArriveTime'");
    target.mIncomingFlightInfoArriveTime = finder.castView(view, R.id.arrive_time, "field 'mIncomingFlightInfoArriveTime'");
    view = finder.findRequiredView(source, R.id.depart_gate, "field 'mIncomingFlightInfoDepartGate'");
    target.mIncomingFlightInfoDepartGate = finder.castView(view, R.id.depart_gate, "field 'mIncomingFlightInfoDepartGate'");
    view = finder.findRequiredView(source, R.id.arrive_gate, "field 'mIncomingFlightInfoArriveGate'");
    target.mIncomingFlightInfoArriveGate = finder.castView(view, R.id.arrive_gate, "field 'mIncomingFlightInfoArriveGate'");
    view = finder.findRequiredView(source, R.id.airplane_info_button, "field 'mAirplaneInfoButton'");
    // As with the incoming-flight button, mAirplaneInfoButton is a plain View, so the found view
    // is assigned without a cast.
    target.mAirplaneInfoButton = view;
    view = finder.findRequiredView(source, R.id.airplane_info_layout, "field 'mAirplaneInfoLayout'");
    target.mAirplaneInfoLayout = finder.castView(view, R.id.airplane_info_layout, "field 'mAirplaneInfoLayout'");
    view = finder.findRequiredView(source, R.id.airplaneTypeValue, "field 'mAirplaneTypeValue'");
    target.mAirplaneTypeValue = finder.castView(view, R.id.airplaneTypeValue, "field 'mAirplaneTypeValue'");
    view = finder.findRequiredView(source, R.id.onTimePerformanceHeader, "field 'mOnTimePerformanceHeader'");
    target.mOnTimePerformanceHeader = finder.castView(view, R.id.onTimePerformanceHeader, "field 'mOnTimePerformanceHeader'");
    view = finder.findRequiredView(source, R.id.onTimeRateText, "field 'mOnTimeRateText'");
    target.mOnTimeRateText = finder.castView(view, R.id.onTimeRateText, "field 'mOnTimeRateText'");
    view = finder.findRequiredView(source, R.id.lateRateText, "field 'mLateRateText'");
    target.mLateRateText = finder.castView(view, R.id.lateRateText, "field 'mLateRateText'");
    view = finder.findRequiredView(source, R.id.lateRateTextBold, "field 'mLateRateTextBold'");
    target.mLateRateTextBold = finder.castView(view, R.id.lateRateTextBold, "field 'mLateRateTextBold'");
    view = finder.findRequiredView(source, R.id.cancelRateText, "field 'mCancelRateText'");
    target.mCancelRateText = finder.castView(view, R.id.cancelRateText, "field 'mCancelRateText'");
    view = finder.findRequiredView(source, R.id.disclaimerText1, "field 'mDisclaimerText1'");
    target.mDisclaimerText1 = finder.castView(view, R.id.disclaimerText1, "field 'mDisclaimerText1'");
    view = finder.findRequiredView(source, R.id.disclaimerText2, "field 'mDisclaimerText2'");
    target.mDisclaimerText2 = finder.castView(view, R.id.disclaimerText2, "field 'mDisclaimerText2'");
    view = finder.findRequiredView(source, R.id.icons, "field 'mIcons'");
    // mIcons must be a LinearLayout. The fragment hides it in onCreateView and shows it again in
    // updateIconVisibility.
    target.mIcons = finder.castView(view, R.id.icons, "field 'mIcons'");
    view = finder.findRequiredView(source, R.id.wifi_button, "field 'mWifiIcon'");
    target.mWifiIcon = finder.castView(view, R.id.wifi_button, "field 'mWifiIcon'");
    view = finder.findRequiredView(source, R.id.drink_button, "field 'mDrinkIcon'");
    target.mDrinkIcon = finder.castView(view, R.id.drink_button, "field 'mDrinkIcon'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no references into the destroyed view
   * tree after onDestroyView. Any code that touches these fields afterwards sees null, which is
   * why the fragment's refresh and venue callback first check getView().
   */
  @Override public void unbind(T target) {
    target.mFlightNumberLabel = null;
    target.mOperatedByLabel = null;
    target.mDepartureDateLabel = null;
    target.mDepartureRow = null;
    target.mArrivalDateLabel = null;
    target.mArrivalRow = null;
    target.mIncomingFlightInfoButton = null;
    target.mIncomingFlightInfoLayout = null;
    target.mIncomingFlightInfoText = null;
    target.mIncomingFlightInfoDepartAirportCode = null;
    target.mIncomingFlightInfoArriveAirportCode = null;
    target.mIncomingFlightInfoDepartTimeLabel = null;
    target.mIncomingFlightInfoDepartTime = null;
    target.mIncomingFlightInfoArriveTimeLabel = null;
    target.mIncomingFlightInfoArriveTime = null;
    target.mIncomingFlightInfoDepartGate = null;
    target.mIncomingFlightInfoArriveGate = null;
    target.mAirplaneInfoButton = null;
    target.mAirplaneInfoLayout = null;
    target.mAirplaneTypeValue = null;
    target.mOnTimePerformanceHeader = null;
    target.mOnTimeRateText = null;
    target.mLateRateText = null;
    target.mLateRateTextBold = null;
    target.mCancelRateText = null;
    target.mDisclaimerText1 = null;
    target.mDisclaimerText2 = null;
    target.mIcons = null;
    target.mWifiIcon = null;
    target.mDrinkIcon = null;
  }
}
