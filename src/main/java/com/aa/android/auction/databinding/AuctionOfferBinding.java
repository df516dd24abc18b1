/*
 * View binding for the auction_offer layout, with no data binding involved. bind looks up five
 * required children by id under a ConstraintLayout root and fails immediately if any is absent.
 * inflate inflates the layout, optionally attaches it and then delegates to bind, so both paths
 * yield the same fully populated object.
 */
package com.aa.android.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.auction.R;
import com.aa.android.widget.AACardView;

public final class AuctionOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AACardView AACardView;

  @NonNull
  public final Button acceptVolunteering;

  @NonNull
  public final Button denyVolunteering;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AACardView volunteeringDetails;

  private AuctionOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AACardView AACardView, @NonNull Button acceptVolunteering,
      @NonNull Button denyVolunteering, @NonNull AppCompatTextView header,
      @NonNull AACardView volunteeringDetails) {
    this.rootView = rootView;
    this.AACardView = AACardView;
    this.acceptVolunteering = acceptVolunteering;
    this.denyVolunteering = denyVolunteering;
    this.header = header;
    this.volunteeringDetails = volunteeringDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the returned view is the
    // layout's own root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.auction_offer, parent, false);
    if (attachToParent) {
      // Attaching here instead of in inflate keeps root as the layout root, which bind casts to
      // ConstraintLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionOfferBinding bind(@NonNull View rootView) {
    // Holds the last looked-up resource id so the code after the labeled block can name the view
    // that was missing.
    int id;
    // Each lookup breaks out of this block on null, so it returns only when all five views are
    // found, checked in the order AACardView, accept, deny, header, volunteering details.
    missingId: {
      id = R.id.AACardView;
      AACardView AACardView = ViewBindings.findChildViewById(rootView, id);
      if (AACardView == null) {
        break missingId;
      }

      id = R.id.accept_volunteering;
      Button acceptVolunteering = ViewBindings.findChildViewById(rootView, id);
      if (acceptVolunteering == null) {
        break missingId;
      }

      id = R.id.deny_volunteering;
      Button denyVolunteering = ViewBindings.findChildViewById(rootView, id);
      if (denyVolunteering == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.volunteering_details;
      AACardView volunteeringDetails = ViewBindings.findChildViewById(rootView, id);
      if (volunteeringDetails == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new AuctionOfferBinding((ConstraintLayout) rootView, AACardView, acceptVolunteering,
          denyVolunteering, header, volunteeringDetails);
    }
    // Example: if only header is missing, id is still R.id.header, so the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
