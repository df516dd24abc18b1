/*
 * Wraps a flight picker list row whose layout root is itself a CheckableTextView, so no child
 * lookups are needed and the root is the only view held. inflate creates the view detached, adds
 * it to the parent only when asked, and passes it to bind.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.flightinfo.R;
import com.aa.android.widget.textview.CheckableTextView;

public final class FlightPickerListItemBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  private FlightPickerListItemBinding(@NonNull CheckableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightPickerListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a CheckableTextView, for
    // example when bind is called on a different layout's root.
    return new FlightPickerListItemBinding((CheckableTextView) rootView);
  }
}
