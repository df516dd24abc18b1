/*
 * Wires the list fragment's flight header text views, progress spinner and list to views found in
 * a given source by id, and clears them again. bind looks up each view with findRequiredView,
 * which reports the named field when the id is absent, then casts it to the field's declared type.
 * unbind nulls the same eight fields, so the fragment keeps no view references once its view is
 * torn down. bind has to run before the fragment reads any of these fields.
 */
package com.aa.android.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

// Generated code from Butter Knife. Do not modify!
public class StandbyUpgradeAbstractListFragment$$ViewBinder<T extends com.aa.android.view.fragments.StandbyUpgradeAbstractListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The list is found under the platform id android.R.id.list, not an app id, because the hosting
   * list fragment looks its list up under that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_details, "field 'mFlightDetailsTextView'");
    target.mFlightDetailsTextView = finder.castView(view, R.id.flight_details, "field 'mFlightDetailsTextView'");
    view = finder.findRequiredView(source, R.id.position_details, "field 'mListPositionDetailsView'");
    target.mListPositionDetailsView = finder.castView(view, R.id.position_details, "field 'mListPositionDetailsView'");
    view = finder.findRequiredView(source, R.id.flight_status, "field 'mFlightStatusTextView'");
    target.mFlightStatusTextView = finder.castView(view, R.id.flight_status, "field 'mFlightStatusTextView'");
    view = finder.findRequiredView(source, R.id.depart_time, "field 'mDepartingTimeTextView'");
    target.mDepartingTimeTextView = finder.castView(view, R.id.depart_time, "field 'mDepartingTimeTextView'");
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'mArrivingTimeTextView'");
    target.mArrivingTimeTextView = finder.castView(view, R.id.arrive_time, "field 'mArrivingTimeTextView'");
    view = finder.findRequiredView(source, R.id.gate, "field 'mGateTextView'");
    target.mGateTextView = finder.castView(view, R.id.gate, "field 'mGateTextView'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
  }

  /**
   * Reached from ButterKnife.unbind in the fragment's onDestroyView; after it, reading these
   * fields before the next bind gives null.
   */
  @Override public void unbind(final T target) {
    target.mFlightDetailsTextView = null;
    target.mListPositionDetailsView = null;
    target.mFlightStatusTextView = null;
    target.mDepartingTimeTextView = null;
    target.mArrivingTimeTextView = null;
    target.mGateTextView = null;
    target.mSpinner = null;
    target.mListView = null;
  }
}
