/*
 * Holds typed references to the views of a selected-flight layout whose root is a LinearLayout.
 * inflate creates the view tree and passes it to bind. bind looks up seven child views by id in a
 * fixed order and builds the holder only if it finds all of them. The root itself is exposed
 * twice, as rootView and as sdfcConfirmationDialogFlightView.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public final class SameDayFlightChangeSelectedFlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sdfcConfirmationDialogFlightView;

  @NonNull
  public final AppCompatTextView selectedArrivalTime;

  @NonNull
  public final AutoMinimizeTextView selectedDepartTime;

  @NonNull
  public final AutoMinimizeTextView selectedFlightDepartureCode;

  @NonNull
  public final AppCompatTextView selectedFlightDestinationCode;

  @NonNull
  public final LinearLayout selectedFlightLayout;

  @NonNull
  public final AppCompatTextView selectedNewFlightTitle;

  @NonNull
  public final AppCompatTextView selectedOfferCategory;

  private SameDayFlightChangeSelectedFlightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sdfcConfirmationDialogFlightView,
      @NonNull AppCompatTextView selectedArrivalTime,
      @NonNull AutoMinimizeTextView selectedDepartTime,
      @NonNull AutoMinimizeTextView selectedFlightDepartureCode,
      @NonNull AppCompatTextView selectedFlightDestinationCode,
      @NonNull LinearLayout selectedFlightLayout, @NonNull AppCompatTextView selectedNewFlightTitle,
      @NonNull AppCompatTextView selectedOfferCategory) {
    this.rootView = rootView;
    this.sdfcConfirmationDialogFlightView = sdfcConfirmationDialogFlightView;
    this.selectedArrivalTime = selectedArrivalTime;
    this.selectedDepartTime = selectedDepartTime;
    this.selectedFlightDepartureCode = selectedFlightDepartureCode;
    this.selectedFlightDestinationCode = selectedFlightDestinationCode;
    this.selectedFlightLayout = selectedFlightLayout;
    this.selectedNewFlightTitle = selectedNewFlightTitle;
    this.selectedOfferCategory = selectedOfferCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SameDayFlightChangeSelectedFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SameDayFlightChangeSelectedFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so its layout parameters come from parent. It is
    // added manually only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.same_day_flight_change_selected_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SameDayFlightChangeSelectedFlightBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when the labeled block exits early it identifies
    // the view that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the exception below;
    // completing it returns the binding. Example: if selected_depart_time is absent, the first
    // lookup succeeds, the second yields null with id set to R.id.selected_depart_time, and the
    // exception names that resource.
    missingId: {
      id = R.id.selected_arrival_time;
      // findChildViewById searches the root's descendants by id. Its generic result is cast to the
      // declared type, so a view of another class under the same id throws ClassCastException.
      AppCompatTextView selectedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedArrivalTime == null) {
        break missingId;
      }

      id = R.id.selected_depart_time;
      AutoMinimizeTextView selectedDepartTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedDepartTime == null) {
        break missingId;
      }

      id = R.id.selected_flight_departure_code;
      AutoMinimizeTextView selectedFlightDepartureCode = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlightDepartureCode == null) {
        break missingId;
      }

      id = R.id.selected_flight_destination_code;
      AppCompatTextView selectedFlightDestinationCode = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlightDestinationCode == null) {
        break missingId;
      }

      id = R.id.selected_flight_layout;
      LinearLayout selectedFlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlightLayout == null) {
        break missingId;
      }

      id = R.id.selected_new_flight_title;
      AppCompatTextView selectedNewFlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedNewFlightTitle == null) {
        break missingId;
      }

      id = R.id.selected_offer_category;
      AppCompatTextView selectedOfferCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectedOfferCategory == null) {
        break missingId;
      }

      // The root serves as the dialog flight view, so no lookup is made for it.
      LinearLayout sdfcConfirmationDialogFlightView = (LinearLayout) rootView;

      return new SameDayFlightChangeSelectedFlightBinding((LinearLayout) rootView,
          sdfcConfirmationDialogFlightView, selectedArrivalTime, selectedDepartTime,
          selectedFlightDepartureCode, selectedFlightDestinationCode, selectedFlightLayout,
          selectedNewFlightTitle, selectedOfferCategory);
    }
    // This line is reached only after a break. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
