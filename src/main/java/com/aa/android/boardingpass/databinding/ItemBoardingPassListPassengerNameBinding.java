/*
 * View binding for a list row whose LinearLayout root holds one required AppCompatTextView.
 * inflate builds the row, optionally adds it to the parent, and hands it to bind. bind looks the
 * child up by id and wraps both, or throws if the child is absent.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.boardingpass.R;

public final class ItemBoardingPassListPassengerNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView passengerName;

  private ItemBoardingPassListPassengerNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView passengerName) {
    this.rootView = rootView;
    this.passengerName = passengerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardingPassListPassengerNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardingPassListPassengerNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the row itself rather than the parent, with the
    // parent only supplying layout params. When attachToParent is true, the following addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_boarding_pass_list_passenger_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardingPassListPassengerNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still set, so the error below names
    // the exact view that was not found.
    missingId: {
      id = R.id.passengerName;
      AppCompatTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ItemBoardingPassListPassengerNameBinding((LinearLayout) rootView, passengerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
