/*
 * Binds the aircraft_view layout, whose root view is a SeatDrawView, exposing it through both
 * getRoot() and seatmap; inflate builds the view and passes it through bind.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;
import com.aa.android.seats.ui.SeatDrawView;

public final class AircraftViewBinding implements ViewBinding {
  @NonNull
  private final SeatDrawView rootView;

  @NonNull
  public final SeatDrawView seatmap;

  private AircraftViewBinding(@NonNull SeatDrawView rootView, @NonNull SeatDrawView seatmap) {
    this.rootView = rootView;
    this.seatmap = seatmap;
  }

  @Override
  @NonNull
  public SeatDrawView getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; the view is added
    // afterwards only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.aircraft_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftViewBinding bind(@NonNull View rootView) {
    // Checked here because the @NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root and seatmap fields refer to the same view.
    SeatDrawView seatmap = (SeatDrawView) rootView;

    return new AircraftViewBinding((SeatDrawView) rootView, seatmap);
  }
}
