/*
 * ViewBinding for the flightcard_passenger_ssr layout, whose root is a LinearLayout. inflate
 * builds the view without attaching it, optionally adds it to parent, and then wraps it through
 * bind, which rejects a null view.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.flightcard.R;

public final class FlightcardPassengerSsrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FlightcardPassengerSsrBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightcardPassengerSsrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightcardPassengerSsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. Attachment, if requested, happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.flightcard_passenger_ssr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightcardPassengerSsrBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a LinearLayout.
    return new FlightcardPassengerSsrBinding((LinearLayout) rootView);
  }
}
