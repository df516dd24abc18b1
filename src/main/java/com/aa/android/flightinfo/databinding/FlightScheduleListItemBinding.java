/*
 * Wraps an inflated flight schedule row, a FrameLayout root, and exposes its twelve child views as
 * typed fields: nine text views, two plain separator views and one image view. inflate creates the
 * row detached, optionally adds it to the parent, then calls bind. bind resolves every child by ID
 * in a fixed order and builds the binding only if all twelve are found. A failed lookup stops the
 * search at the first missing ID and throws, so a constructed instance never holds a null view.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightinfo.R;

public final class FlightScheduleListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView arriveAirportCode;

  @NonNull
  public final TextView arriveTime;

  @NonNull
  public final TextView arriveTimeDelayed;

  @NonNull
  public final TextView departAirportCode;

  @NonNull
  public final TextView departTime;

  @NonNull
  public final TextView departTimeDelayed;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView flightStatus;

  @NonNull
  public final TextView flightStatusDelayed;

  /**
   * Typed as plain View, so bind looks it up without a cast and accepts any view class in the
   * layout.
   */
  @NonNull
  public final View separatorConnectingFlights;

  @NonNull
  public final View separatorFlights;

  @NonNull
  public final ImageView wifiInfo;

  private FlightScheduleListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView arriveAirportCode, @NonNull TextView arriveTime,
      @NonNull TextView arriveTimeDelayed, @NonNull TextView departAirportCode,
      @NonNull TextView departTime, @NonNull TextView departTimeDelayed,
      @NonNull TextView flightNumber, @NonNull TextView flightStatus,
      @NonNull TextView flightStatusDelayed, @NonNull View separatorConnectingFlights,
      @NonNull View separatorFlights, @NonNull ImageView wifiInfo) {
    this.rootView = rootView;
    this.arriveAirportCode = arriveAirportCode;
    this.arriveTime = arriveTime;
    this.arriveTimeDelayed = arriveTimeDelayed;
    this.departAirportCode = departAirportCode;
    this.departTime = departTime;
    this.departTimeDelayed = departTimeDelayed;
    this.flightNumber = flightNumber;
    this.flightStatus = flightStatus;
    this.flightStatusDelayed = flightStatusDelayed;
    this.separatorConnectingFlights = separatorConnectingFlights;
    this.separatorFlights = separatorFlights;
    this.wifiInfo = wifiInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row rather than the parent, and bind needs the row
    // as its root. The row is then attached manually when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.flight_schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightScheduleListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and id is updated before each one, so the first absent view is
    // the one named in the exception; views after it are not searched.
    missingId: {
      id = R.id.arrive_airport_code;
      // findChildViewById searches the root's descendants. A view with this ID but of another
      // class would throw ClassCastException on this cast rather than the missing-view exception.
      TextView arriveAirportCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arriveAirportCode == null) {
        break missingId;
      }

      id = R.id.arrive_time;
      TextView arriveTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arriveTime == null) {
        break missingId;
      }

      id = R.id.arrive_time_delayed;
      TextView arriveTimeDelayed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeDelayed == null) {
        break missingId;
      }

      id = R.id.depart_airport_code;
      TextView departAirportCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departAirportCode == null) {
        break missingId;
      }

      id = R.id.depart_time;
      TextView departTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departTime == null) {
        break missingId;
      }

      id = R.id.depart_time_delayed;
      TextView departTimeDelayed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departTimeDelayed == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.flight_status;
      TextView flightStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightStatus == null) {
        break missingId;
      }

      id = R.id.flight_status_delayed;
      TextView flightStatusDelayed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightStatusDelayed == null) {
        break missingId;
      }

      id = R.id.separator_connecting_flights;
      View separatorConnectingFlights = ViewBindings.findChildViewById(rootView, id);
      if (separatorConnectingFlights == null) {
        break missingId;
      }

      id = R.id.separator_flights;
      View separatorFlights = ViewBindings.findChildViewById(rootView, id);
      if (separatorFlights == null) {
        break missingId;
      }

      id = R.id.wifi_info;
      ImageView wifiInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo == null) {
        break missingId;
      }

      // The root cast assumes bind was given this layout's FrameLayout root. Passing a child or
      // another layout's root fails here or earlier, in the lookups.
      return new FlightScheduleListItemBinding((FrameLayout) rootView, arriveAirportCode,
          arriveTime, arriveTimeDelayed, departAirportCode, departTime, departTimeDelayed,
          flightNumber, flightStatus, flightStatusDelayed, separatorConnectingFlights,
          separatorFlights, wifiInfo);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
