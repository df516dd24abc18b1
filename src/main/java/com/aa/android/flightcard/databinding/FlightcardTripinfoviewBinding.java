/*
 * Wraps the flightcard_tripinfoview layout, whose root is a FlightCardAdditionalTripInfo view. The
 * inflate overloads share one path: inflate detached, add to parent only if requested, then bind.
 * bind checks for null and keeps the cast root, and getRoot returns it.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.view.FlightCardAdditionalTripInfo;

public final class FlightcardTripinfoviewBinding implements ViewBinding {
  @NonNull
  private final FlightCardAdditionalTripInfo rootView;

  private FlightcardTripinfoviewBinding(@NonNull FlightCardAdditionalTripInfo rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlightCardAdditionalTripInfo getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightcardTripinfoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightcardTripinfoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params. The attachToParent branch
    // below requires parent to be non-null.
    View root = inflater.inflate(R.layout.flightcard_tripinfoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightcardTripinfoviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root of the given view to be a FlightCardAdditionalTripInfo; any other
    // type throws ClassCastException.
    return new FlightcardTripinfoviewBinding((FlightCardAdditionalTripInfo) rootView);
  }
}
