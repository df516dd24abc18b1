/*
 * Binds FlightStatusFlightNumTabFragment's flightNumber and searchButton fields to views looked up
 * by id in the source, and clears those fields again on unbind.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.aa.android.R;

// Generated code from Butter Knife. Do not modify!
public class FlightStatusFlightNumTabFragment$$ViewBinder<T extends com.aa.android.view.fragments.FlightStatusFlightNumTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming "field 'flightNumber'" in its message, when no view with this
    // id exists in the source.
    view = finder.findRequiredView(source, R.id.search_flights_flight_num, "field 'flightNumber'");
    target.flightNumber = finder.castView(view, R.id.search_flights_flight_num, "field 'flightNumber'");
    view = finder.findRequiredView(source, R.id.search_flight_num_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_flight_num_button, "field 'searchButton'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields drops the fragment's references to the destroyed view hierarchy.
    target.flightNumber = null;
    target.searchButton = null;
  }
}
