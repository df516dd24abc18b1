/*
 * Wraps the seat_terms layout, a LinearLayout root holding a basic economy seats disclosure text
 * and a seat terms link text. inflate builds the tree and passes it to bind. bind looks up the
 * disclosure first and then the link, and throws naming the first id that is not found. The two
 * fields are final and fixed when bind succeeds.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class SeatTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView basicEconomySeatsDisclosure;

  @NonNull
  public final AppCompatTextView seatsTermsLink;

  private SeatTermsBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView basicEconomySeatsDisclosure,
      @NonNull final AppCompatTextView seatsTermsLink) {
    this.rootView = rootView;
    this.basicEconomySeatsDisclosure = basicEconomySeatsDisclosure;
    this.seatsTermsLink = seatsTermsLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatTermsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatTermsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind always gets the layout root; a
    // true attachToParent needs a non-null parent.
    final View root = inflater.inflate(R.layout.seat_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatTermsBinding bind(@NonNull final View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves id on the missing view; a missing
    // disclosure stops the search before seats_terms_link.
    missingId: {
      id = R.id.basic_economy_seats_disclosure;
      final AppCompatTextView basicEconomySeatsDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (basicEconomySeatsDisclosure == null) {
        break missingId;
      }

      id = R.id.seats_terms_link;
      final AppCompatTextView seatsTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (seatsTermsLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SeatTermsBinding((LinearLayout) rootView, basicEconomySeatsDisclosure,
          seatsTermsLink);
    }
    // Only reached after a failed lookup; the resource name makes the exception message readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
