/*
 * Binds the alternate flight slice card layout, whose root is a CardView holding one nested
 * alternate slice view. inflate creates the view tree and hands it to bind, which finds the nested
 * view by ID, binds it through AlternateSliceViewBinding and wraps both, or throws if that child
 * is absent.
 */
package com.aa.android.servicerecovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.servicerecovery.R;

public final class AlternateFlightSliceViewCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlternateSliceViewBinding alternateFlightInformationView;

  private AlternateFlightSliceViewCardBinding(@NonNull CardView rootView,
      @NonNull AlternateSliceViewBinding alternateFlightInformationView) {
    this.rootView = rootView;
    this.alternateFlightInformationView = alternateFlightInformationView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternateFlightSliceViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternateFlightSliceViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching happens on the
    // next lines; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.alternate_flight_slice_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternateFlightSliceViewCardBinding bind(@NonNull View rootView) {
    int id;
    // If the child lookup fails, the break skips the return and id still holds the missing view's
    // ID, which is turned into a resource name for the error.
    missingId: {
      id = R.id.alternate_flight_information_view;
      View alternateFlightInformationView = ViewBindings.findChildViewById(rootView, id);
      if (alternateFlightInformationView == null) {
        break missingId;
      }
      AlternateSliceViewBinding binding_alternateFlightInformationView = AlternateSliceViewBinding.bind(alternateFlightInformationView);

      // The cast assumes the given view is a CardView; any other root type throws
      // ClassCastException.
      return new AlternateFlightSliceViewCardBinding((CardView) rootView, binding_alternateFlightInformationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
