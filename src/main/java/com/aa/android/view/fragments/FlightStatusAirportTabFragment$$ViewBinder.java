/*
 * Copies three views from an inflated layout into the fragment's fields and clears them again.
 * bind looks up the departure time seek bar, its time label and the search button by resource id
 * and casts each to its field's type. unbind sets the same three fields to null.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class FlightStatusAirportTabFragment$$ViewBinder<T extends com.aa.android.view.fragments.FlightStatusAirportTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field a missing view would be
    // reported against.
    view = finder.findRequiredView(source, R.id.departure_time_seeker, "field 'timeSeeker'");
    target.timeSeeker = finder.castView(view, R.id.departure_time_seeker, "field 'timeSeeker'");
    view = finder.findRequiredView(source, R.id.departure_time_label, "field 'timeLabel'");
    target.timeLabel = finder.castView(view, R.id.departure_time_label, "field 'timeLabel'");
    view = finder.findRequiredView(source, R.id.search_airport_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_airport_button, "field 'searchButton'");
  }

  @Override public void unbind(T target) {
    target.timeSeeker = null;
    target.timeLabel = null;
    target.searchButton = null;
  }
}
