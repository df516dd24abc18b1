/*
 * Connects the mock relevancy settings fragment to its layout. bind looks up each view by id in
 * the source, casts it to the type of the matching fragment field and stores it there. It also
 * gives three further views debouncing click listeners that forward the clicked view to the
 * fragment's handler methods. bind must run before the fragment reads any bound field, and unbind
 * clears the seven stored views.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class MockRelevancySettingsFragment$$ViewBinder<T extends MockRelevancySettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only describes the target in the error raised when the id is absent, so
    // every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.date, "field 'mDateView'");
    // castView checks the view against the field's declared type and reports a wrong type with the
    // same description.
    target.mDateView = finder.castView(view, R.id.date, "field 'mDateView'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.time, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.editLocation, "field 'mEditLocationView'");
    target.mEditLocationView = finder.castView(view, R.id.editLocation, "field 'mEditLocationView'");
    view = finder.findRequiredView(source, R.id.latitude, "field 'mLatitudeView'");
    target.mLatitudeView = finder.castView(view, R.id.latitude, "field 'mLatitudeView'");
    view = finder.findRequiredView(source, R.id.longitude, "field 'mLongitudeView'");
    target.mLongitudeView = finder.castView(view, R.id.longitude, "field 'mLongitudeView'");
    view = finder.findRequiredView(source, R.id.airportSpinner, "field 'mAirportsView'");
    target.mAirportsView = finder.castView(view, R.id.airportSpinner, "field 'mAirportsView'");
    view = finder.findRequiredView(source, R.id.toggleGogo, "field 'mGogoWifiSwitch'");
    target.mGogoWifiSwitch = finder.castView(view, R.id.toggleGogo, "field 'mGogoWifiSwitch'");
    // These three ids get only a click listener, and no field keeps a reference to the view.
    view = finder.findRequiredView(source, R.id.editDate, "method 'onEditDateClick'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap opens one picker dialog rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditDateClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editTime, "method 'onEditTimeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditTimeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resetTime, "method 'onResetTimeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onResetTimeClick(p0);
        }
      });
  }

  /**
   * Only the seven fields are nulled here, and the click listeners set in bind are left on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mDateView = null;
    target.mTimeView = null;
    target.mEditLocationView = null;
    target.mLatitudeView = null;
    target.mLongitudeView = null;
    target.mAirportsView = null;
    target.mGogoWifiSwitch = null;
  }
}
