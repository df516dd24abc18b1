/*
 * Binds ReacommFragment's six view fields to views found by id in the given source, after the
 * superclass binder has bound its own fields. Unbind clears the same fields. The accept button
 * also gets a click listener that forwards to onAcceptClick.
 */
package com.aa.android.view.fragments.alert;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;
import com.aa.android.view.widget.textview.AATextView;

public class ReacommFragment$$ViewBinder<T extends ReacommFragment> extends GlobalAlertFragment$$ViewBinder<T> {

  /**
   * Each lookup is required, so a layout missing one of these ids fails here with the quoted field
   * name in the message. The divider is stored as a plain View and needs no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.status_message, "field 'statusMessageTv'");
    target.statusMessageTv = finder.castView(view, R.id.status_message, "field 'statusMessageTv'");
    view = finder.findRequiredView(source, R.id.title_flight_divider, "field 'titleFlightDivider'");
    target.titleFlightDivider = view;
    view = finder.findRequiredView(source, R.id.flights_list, "field 'flightsLv'");
    target.flightsLv = finder.castView(view, R.id.flights_list, "field 'flightsLv'");
    view = finder.findRequiredView(source, R.id.accept_button, "field 'acceptB' and method 'onAcceptClick'");
    target.acceptB = finder.castView(view, R.id.accept_button, "field 'acceptB'");
    // The debouncing listener ignores clicks that arrive before its posted reset runs, so a quick
    // double tap calls onAcceptClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAcceptClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_message, "field 'contactTv'");
    target.contactTv = finder.castView(view, R.id.contact_message, "field 'contactTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after super.unbind stops the fragment from holding views that are gone.
    target.titleTv = null;
    target.statusMessageTv = null;
    target.titleFlightDivider = null;
    target.flightsLv = null;
    target.acceptB = null;
    target.contactTv = null;
  }
}
