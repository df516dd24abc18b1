/*
 * Holds the views of the passenger_detail_list_item layout, whose root is a LinearLayout: a
 * checkbox and a divider. Both inflate overloads end in bind. bind looks up each child by id, and
 * the first one missing raises an error that names it; otherwise bind returns an immutable holder
 * whose root comes back from getRoot.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.international.R;

public final class PassengerDetailListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox passengerCheckbox;

  @NonNull
  public final View passengerDivider;

  private PassengerDetailListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox passengerCheckbox, @NonNull View passengerDivider) {
    this.rootView = rootView;
    this.passengerCheckbox = passengerCheckbox;
    this.passengerDivider = passengerDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params without attaching it.
    // The addView below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.passenger_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerDetailListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.passenger_checkbox;
      // Bound as AppCompatCheckBox, so the layout's passenger_checkbox must be that class or a
      // subclass, or this assignment throws ClassCastException.
      AppCompatCheckBox passengerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (passengerCheckbox == null) {
        break missingId;
      }

      id = R.id.passenger_divider;
      View passengerDivider = ViewBindings.findChildViewById(rootView, id);
      if (passengerDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other class throws ClassCastException, not
      // the missing-view error.
      return new PassengerDetailListItemBinding((LinearLayout) rootView, passengerCheckbox,
          passengerDivider);
    }
    // id still holds the lookup that failed, so the message names the first absent child in the
    // order checkbox, then divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
