/*
 * Fills a flight row holder's fields from a row view. bind finds each required view by id and
 * assigns the two separators as plain Views. It casts the other ten views to the holder's declared
 * field types. unbind sets all twelve fields back to null. An id missing from the row layout makes
 * bind fail with that field's description, so after a successful bind no field is null. The
 * adapter runs bind once per newly inflated row and reuses the filled holder for recycled rows.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class FlightScheduleListActivity$Adapter$ViewHolder$$ViewBinder<T extends FlightScheduleListActivity.Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.separator_connecting_flights, "field 'separatorConnectingFlights'");
    // The separator fields are declared as View, so no cast is needed.
    target.separatorConnectingFlights = view;
    view = finder.findRequiredView(source, R.id.separator_flights, "field 'separatorFlights'");
    target.separatorFlights = view;
    view = finder.findRequiredView(source, R.id.flight_number, "field 'flightNumber'");
    // castView converts to the field's TextView type and fails with the quoted description on a
    // type mismatch. The same applies to the image view and the remaining text views below.
    target.flightNumber = finder.castView(view, R.id.flight_number, "field 'flightNumber'");
    view = finder.findRequiredView(source, R.id.depart_airport_code, "field 'originAirportCode'");
    target.originAirportCode = finder.castView(view, R.id.depart_airport_code, "field 'originAirportCode'");
    view = finder.findRequiredView(source, R.id.depart_time, "field 'departTime'");
    target.departTime = finder.castView(view, R.id.depart_time, "field 'departTime'");
    view = finder.findRequiredView(source, R.id.arrive_airport_code, "field 'destinationAirportCode'");
    target.destinationAirportCode = finder.castView(view, R.id.arrive_airport_code, "field 'destinationAirportCode'");
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime'");
    target.arriveTime = finder.castView(view, R.id.arrive_time, "field 'arriveTime'");
    view = finder.findRequiredView(source, R.id.wifi_info, "field 'wifiInfo'");
    target.wifiInfo = finder.castView(view, R.id.wifi_info, "field 'wifiInfo'");
    view = finder.findRequiredView(source, R.id.flight_status, "field 'flightStatus'");
    target.flightStatus = finder.castView(view, R.id.flight_status, "field 'flightStatus'");
    view = finder.findRequiredView(source, R.id.flight_status_delayed, "field 'flightStatusDelayed'");
    target.flightStatusDelayed = finder.castView(view, R.id.flight_status_delayed, "field 'flightStatusDelayed'");
    view = finder.findRequiredView(source, R.id.depart_time_delayed, "field 'departTimeDelayed'");
    target.departTimeDelayed = finder.castView(view, R.id.depart_time_delayed, "field 'departTimeDelayed'");
    view = finder.findRequiredView(source, R.id.arrive_time_delayed, "field 'arriveTimeDelayed'");
    target.arriveTimeDelayed = finder.castView(view, R.id.arrive_time_delayed, "field 'arriveTimeDelayed'");
  }

  /**
   * Clears every view reference, so a holder that is kept longer than its row does not hold onto
   * that row's views.
   */
  @Override public void unbind(T target) {
    target.separatorConnectingFlights = null;
    target.separatorFlights = null;
    target.flightNumber = null;
    target.originAirportCode = null;
    target.departTime = null;
    target.destinationAirportCode = null;
    target.arriveTime = null;
    target.wifiInfo = null;
    target.flightStatus = null;
    target.flightStatusDelayed = null;
    target.departTimeDelayed = null;
    target.arriveTimeDelayed = null;
  }
}
