/*
 * Wraps the aircraft_simple_view layout, whose root is itself a SimpleDrawStateView, and exposes
 * that view as both the root and seatmap. Each inflate overload creates the view and hands it to
 * bind, which checks and casts it.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;
import com.aa.android.seats.ui.SimpleDrawStateView;

public final class AircraftSimpleViewBinding implements ViewBinding {
  @NonNull
  private final SimpleDrawStateView rootView;

  @NonNull
  public final SimpleDrawStateView seatmap;

  private AircraftSimpleViewBinding(@NonNull SimpleDrawStateView rootView,
      @NonNull SimpleDrawStateView seatmap) {
    this.rootView = rootView;
    this.seatmap = seatmap;
  }

  @Override
  @NonNull
  public SimpleDrawStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftSimpleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftSimpleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, but attaching is done in the next step;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.aircraft_simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftSimpleViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the seatmap itself, so both fields hold one object; a root of another type fails
    // this cast.
    SimpleDrawStateView seatmap = (SimpleDrawStateView) rootView;

    return new AircraftSimpleViewBinding((SimpleDrawStateView) rootView, seatmap);
  }
}
