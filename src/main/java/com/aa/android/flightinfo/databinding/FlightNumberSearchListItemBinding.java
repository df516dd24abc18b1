/*
 * Wraps an inflated flight-number search list row, a LinearLayout root holding two text views, and
 * exposes those views as typed fields. Both inflate overloads inflate the layout detached and then
 * call bind. bind looks up each required child by ID and throws if one is absent, so every
 * constructed instance holds non-null views.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightinfo.R;

public final class FlightNumberSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView departureDate;

  @NonNull
  public final AppCompatTextView flightNumber;

  private FlightNumberSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView departureDate, @NonNull AppCompatTextView flightNumber) {
    this.rootView = rootView;
    this.departureDate = departureDate;
    this.flightNumber = flightNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightNumberSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightNumberSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself rather than the
    // parent, so bind receives the row as its root. Attaching is then done by hand, which expects
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.flight_number_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightNumberSearchListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the last lookup, so breaking out of this block leaves the missing
    // view's ID for the error message below.
    missingId: {
      id = R.id.departure_date;
      AppCompatTextView departureDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.flight_number;
      AppCompatTextView flightNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      return new FlightNumberSearchListItemBinding((LinearLayout) rootView, departureDate,
          flightNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
