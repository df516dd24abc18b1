/*
 * Binds the five views of a reservation list row to the matching fields of a
 * ReservationListAdapter.ViewHolder, looking each up by its resource id, and clears them again on
 * unbind.
 */
package com.aa.android.model.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class ReservationListAdapter$ViewHolder$$ViewBinder<T extends ReservationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source view, naming the field in its
    // message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.record_locator_title, "field 'recordLocatorTitle'");
    target.recordLocatorTitle = finder.castView(view, R.id.record_locator_title, "field 'recordLocatorTitle'");
    view = finder.findRequiredView(source, R.id.record_locator, "field 'recordLocator'");
    target.recordLocator = finder.castView(view, R.id.record_locator, "field 'recordLocator'");
    view = finder.findRequiredView(source, R.id.date_added, "field 'date'");
    target.date = finder.castView(view, R.id.date_added, "field 'date'");
    view = finder.findRequiredView(source, R.id.guest_checkbox, "field 'guestReservation'");
    target.guestReservation = finder.castView(view, R.id.guest_checkbox, "field 'guestReservation'");
    view = finder.findRequiredView(source, R.id.logged_in_checkbox, "field 'loggedInReservation'");
    target.loggedInReservation = finder.castView(view, R.id.logged_in_checkbox, "field 'loggedInReservation'");
  }

  /**
   * Drops each view reference so the holder no longer keeps the row's views alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.recordLocatorTitle = null;
    target.recordLocator = null;
    target.date = null;
    target.guestReservation = null;
    target.loggedInReservation = null;
  }
}
