/*
 * Binds the passenger_selection_item layout, whose root is an AppCompatCheckBox and which exposes
 * no child fields. inflate creates the view, optionally adds it to the parent, and bind only
 * checks for null and casts the root.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.aa.android.boardingpass.R;

public final class PassengerSelectionItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  private PassengerSelectionItemBinding(@NonNull AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passenger_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerSelectionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be an AppCompatCheckBox; any other view type throws
    // ClassCastException.
    return new PassengerSelectionItemBinding((AppCompatCheckBox) rootView);
  }
}
