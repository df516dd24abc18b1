/*
 * Binds the alternate-slice card: a CardView root with an included flight information layout. That
 * layout is exposed as its own FlightInformationViewBinding rather than as a bare view. bind finds
 * the included view's root by id and passes it to that binding's bind. The card binding therefore
 * holds only the nested binding, and callers reach the flight views through it.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class AlternateSliceViewCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlightInformationViewBinding flightInformationView;

  private AlternateSliceViewCardBinding(@NonNull CardView rootView,
      @NonNull FlightInformationViewBinding flightInformationView) {
    this.rootView = rootView;
    this.flightInformationView = flightInformationView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternateSliceViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternateSliceViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.alternate_slice_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternateSliceViewCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flight_information_view;
      // The lookup returns a plain View because the nested binding does its own typed lookups
      // inside it.
      View flightInformationView = ViewBindings.findChildViewById(rootView, id);
      if (flightInformationView == null) {
        break missingId;
      }
      // Runs only after the id lookup succeeds; any exception from the nested bind propagates
      // unchanged.
      FlightInformationViewBinding binding_flightInformationView = FlightInformationViewBinding.bind(flightInformationView);

      // The cast assumes the layout root is a CardView.
      return new AlternateSliceViewCardBinding((CardView) rootView, binding_flightInformationView);
    }
    // Names the missing included view by resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
