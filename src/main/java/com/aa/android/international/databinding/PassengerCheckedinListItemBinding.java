/*
 * Holds the views of the passenger_checkedin_list_item layout, whose root is a LinearLayout, so
 * callers read the text view and the divider as fields instead of looking them up each time. Both
 * inflate overloads end in bind. bind resolves each child by id and builds the holder through the
 * private constructor, and getRoot returns the root to attach to a list or screen.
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

public final class PassengerCheckedinListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView passengerCheckbox;

  @NonNull
  public final View passengerDivider;

  private PassengerCheckedinListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView passengerCheckbox, @NonNull View passengerDivider) {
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
  public static PassengerCheckedinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerCheckedinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below instead, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.passenger_checkedin_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerCheckedinListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.passenger_checkbox;
      // The passenger_checkbox view is typed as AppCompatTextView here. findChildViewById casts
      // without a check, so another view class under that id throws ClassCastException on this
      // line.
      AppCompatTextView passengerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (passengerCheckbox == null) {
        break missingId;
      }

      id = R.id.passenger_divider;
      View passengerDivider = ViewBindings.findChildViewById(rootView, id);
      if (passengerDivider == null) {
        break missingId;
      }

      return new PassengerCheckedinListItemBinding((LinearLayout) rootView, passengerCheckbox,
          passengerDivider);
    }
    // Reached only through a break, with id left at the lookup that returned null. For example, a
    // missing divider leaves id at R.id.passenger_divider, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
