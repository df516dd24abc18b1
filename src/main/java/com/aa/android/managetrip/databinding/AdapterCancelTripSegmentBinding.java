/*
 * Binds the five child views of the cancel-trip segment card layout to typed fields, so callers
 * can fill them without looking up ids. Both inflate overloads end in bind. bind looks up every
 * required child under the root and either builds the binding or throws, naming the first missing
 * id. Views are found once, and the fields never change afterwards.
 */
package com.aa.android.managetrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.managetrip.R;

public final class AdapterCancelTripSegmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout airportInfo;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView departDate;

  @NonNull
  public final AppCompatTextView destinationAirportCode;

  @NonNull
  public final AppCompatTextView originAirportCode;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private AdapterCancelTripSegmentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout airportInfo, @NonNull ImageView arrow,
      @NonNull AppCompatTextView departDate, @NonNull AppCompatTextView destinationAirportCode,
      @NonNull AppCompatTextView originAirportCode) {
    this.rootView = rootView;
    this.airportInfo = airportInfo;
    this.arrow = arrow;
    this.departDate = departDate;
    this.destinationAirportCode = destinationAirportCode;
    this.originAirportCode = originAirportCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCancelTripSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCancelTripSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the inflater never attaches. Attaching is
    // done by hand below, so inflate still returns this card's root rather than the parent.
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.adapter_cancel_trip_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCancelTripSegmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in a fixed order, so when several are missing the exception names the
      // first one, airportInfo before arrow and so on.
      id = R.id.airportInfo;
      LinearLayout airportInfo = ViewBindings.findChildViewById(rootView, id);
      if (airportInfo == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departDate;
      AppCompatTextView departDate = ViewBindings.findChildViewById(rootView, id);
      if (departDate == null) {
        break missingId;
      }

      id = R.id.destinationAirportCode;
      AppCompatTextView destinationAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (destinationAirportCode == null) {
        break missingId;
      }

      id = R.id.originAirportCode;
      AppCompatTextView originAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (originAirportCode == null) {
        break missingId;
      }

      // The root itself must be the CardView; any other root type fails this cast with
      // ClassCastException.
      return new AdapterCancelTripSegmentBinding((CardView) rootView, airportInfo, arrow,
          departDate, destinationAirportCode, originAirportCode);
    }
    // getResourceName gives the full package:type/entry name, so a missing arrow is reported as
    // something like "...:id/arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
