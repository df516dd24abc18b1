/*
 * Wraps a list-item layout whose root is a CheckableTextView and exposes only that root. inflate
 * always inflates detached and then adds the view itself when asked, so the returned root is the
 * item view, while bind casts an existing view.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.flightcard.R;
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
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.flight_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightPickerListItemBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FlightPickerListItemBinding((CheckableTextView) rootView);
  }
}
