/*
 * View binding for the flightcard_passenger_seat layout, whose root is a single AppCompatTextView.
 * inflate creates the view detached and adds it to the parent afterwards only when asked. bind
 * wraps an existing view after a null check. There is no view model here, so callers set the text
 * on getRoot() themselves.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.flightcard.R;

public final class FlightcardPassengerSeatBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private FlightcardPassengerSeatBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightcardPassengerSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightcardPassengerSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent lend layout params only. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.flightcard_passenger_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightcardPassengerSeatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not an AppCompatTextView.
    return new FlightcardPassengerSeatBinding((AppCompatTextView) rootView);
  }
}
