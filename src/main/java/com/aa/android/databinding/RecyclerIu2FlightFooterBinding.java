/*
 * Holds typed views for recycler_iu2_flight_footer: three TextViews and a Button under a
 * RelativeLayout root. inflate builds the view detached and adds it to the parent only on request.
 * bind looks up each child by id in a fixed order, and the first one missing ends with a
 * NullPointerException naming its id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class RecyclerIu2FlightFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iuAllPassengers;

  @NonNull
  public final TextView iuTotal;

  @NonNull
  public final Button iuUpgradeNextFlight;

  @NonNull
  public final TextView iuUpgradeTotalCharge;

  private RecyclerIu2FlightFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView iuAllPassengers, @NonNull TextView iuTotal,
      @NonNull Button iuUpgradeNextFlight, @NonNull TextView iuUpgradeTotalCharge) {
    this.rootView = rootView;
    this.iuAllPassengers = iuAllPassengers;
    this.iuTotal = iuTotal;
    this.iuUpgradeNextFlight = iuUpgradeNextFlight;
    this.iuUpgradeTotalCharge = iuUpgradeTotalCharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerIu2FlightFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerIu2FlightFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the footer root itself and not
    // the parent.
    View root = inflater.inflate(R.layout.recycler_iu2_flight_footer, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerIu2FlightFooterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view, so the error after
    // the block names the first missing child.
    missingId: {
      id = R.id.iu_all_passengers;
      TextView iuAllPassengers = ViewBindings.findChildViewById(rootView, id);
      if (iuAllPassengers == null) {
        break missingId;
      }

      id = R.id.iu_total;
      TextView iuTotal = ViewBindings.findChildViewById(rootView, id);
      if (iuTotal == null) {
        break missingId;
      }

      id = R.id.iu_upgrade_next_flight;
      Button iuUpgradeNextFlight = ViewBindings.findChildViewById(rootView, id);
      if (iuUpgradeNextFlight == null) {
        break missingId;
      }

      id = R.id.iu_upgrade_total_charge;
      TextView iuUpgradeTotalCharge = ViewBindings.findChildViewById(rootView, id);
      if (iuUpgradeTotalCharge == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new RecyclerIu2FlightFooterBinding((RelativeLayout) rootView, iuAllPassengers, iuTotal,
          iuUpgradeNextFlight, iuUpgradeTotalCharge);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
