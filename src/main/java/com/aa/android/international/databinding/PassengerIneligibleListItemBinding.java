/*
 * Holds the views of the passenger_ineligible_list_item layout: a description text view, a text
 * view under the passenger_checkbox id, and a divider, under a LinearLayout root. inflate creates
 * the view tree and bind then resolves the three children by id in a fixed order. The first child
 * not found stops binding with an error naming its id, so a holder is never built with a null
 * field.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.international.R;

public final class PassengerIneligibleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView checkInDescription;

  @NonNull
  public final AppCompatTextView passengerCheckbox;

  @NonNull
  public final View passengerDivider;

  private PassengerIneligibleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView checkInDescription, @NonNull AppCompatTextView passengerCheckbox,
      @NonNull View passengerDivider) {
    this.rootView = rootView;
    this.checkInDescription = checkInDescription;
    this.passengerCheckbox = passengerCheckbox;
    this.passengerDivider = passengerDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerIneligibleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerIneligibleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.passenger_ineligible_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerIneligibleListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The lookups run description, checkbox, divider. If several ids are missing, only the first
      // in that order appears in the error.
      id = R.id.check_in_description;
      AppCompatTextView checkInDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkInDescription == null) {
        break missingId;
      }

      id = R.id.passenger_checkbox;
      // Typed as AppCompatTextView although the id reads passenger_checkbox. The unchecked cast in
      // findChildViewById makes a mismatched view class fail here.
      AppCompatTextView passengerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (passengerCheckbox == null) {
        break missingId;
      }

      id = R.id.passenger_divider;
      View passengerDivider = ViewBindings.findChildViewById(rootView, id);
      if (passengerDivider == null) {
        break missingId;
      }

      // All three children were found. The root cast requires the layout's top view to be a
      // LinearLayout.
      return new PassengerIneligibleListItemBinding((LinearLayout) rootView, checkInDescription,
          passengerCheckbox, passengerDivider);
    }
    // Reached only by a break. For example, with the description present but the divider absent,
    // id ends at R.id.passenger_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
