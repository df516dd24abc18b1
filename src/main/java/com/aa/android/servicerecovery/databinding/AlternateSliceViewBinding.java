/*
 * Binds the alternate slice layout, whose root is an AlternateFlightInformationView, and exposes
 * its child text views and one indicator image as fields. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up each required child by ID in a fixed order and
 * builds the binding only when all nine are found. AlternateFlightSliceViewCardBinding calls this
 * bind on its nested view, so a missing child here also fails the outer card's bind.
 */
package com.aa.android.servicerecovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.servicerecovery.R;
import com.aa.android.servicerecovery.widget.AlternateFlightInformationView;

public final class AlternateSliceViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as the custom view class so callers get it without
   * a cast.
   */
  @NonNull
  private final AlternateFlightInformationView rootView;

  @NonNull
  public final AppCompatTextView arrivalAirport;

  @NonNull
  public final AppCompatTextView arrivalTime;

  @NonNull
  public final AppCompatTextView cabin;

  /**
   * The only image child; the other eight bound children are text views.
   */
  @NonNull
  public final AppCompatImageView cardIndicator;

  @NonNull
  public final AppCompatTextView connections;

  @NonNull
  public final AppCompatTextView departureAirport;

  @NonNull
  public final AppCompatTextView departureTime;

  @NonNull
  public final AppCompatTextView flightTimeLabel;

  @NonNull
  public final AppCompatTextView tvDbaCompensation;

  private AlternateSliceViewBinding(@NonNull AlternateFlightInformationView rootView,
      @NonNull AppCompatTextView arrivalAirport, @NonNull AppCompatTextView arrivalTime,
      @NonNull AppCompatTextView cabin, @NonNull AppCompatImageView cardIndicator,
      @NonNull AppCompatTextView connections, @NonNull AppCompatTextView departureAirport,
      @NonNull AppCompatTextView departureTime, @NonNull AppCompatTextView flightTimeLabel,
      @NonNull AppCompatTextView tvDbaCompensation) {
    this.rootView = rootView;
    this.arrivalAirport = arrivalAirport;
    this.arrivalTime = arrivalTime;
    this.cabin = cabin;
    this.cardIndicator = cardIndicator;
    this.connections = connections;
    this.departureAirport = departureAirport;
    this.departureTime = departureTime;
    this.flightTimeLabel = flightTimeLabel;
    this.tvDbaCompensation = tvDbaCompensation;
  }

  @Override
  @NonNull
  public AlternateFlightInformationView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternateSliceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternateSliceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attaching, when requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.alternate_slice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternateSliceViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, the error names the first missing
    // view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null; for example, if arrivalTime is
      // absent, the block exits with id set to its ID and cabin is never searched.
      id = R.id.arrivalAirport;
      AppCompatTextView arrivalAirport = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirport == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      AppCompatTextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.cabin;
      AppCompatTextView cabin = ViewBindings.findChildViewById(rootView, id);
      if (cabin == null) {
        break missingId;
      }

      id = R.id.card_indicator;
      AppCompatImageView cardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardIndicator == null) {
        break missingId;
      }

      id = R.id.connections;
      AppCompatTextView connections = ViewBindings.findChildViewById(rootView, id);
      if (connections == null) {
        break missingId;
      }

      id = R.id.departureAirport;
      AppCompatTextView departureAirport = ViewBindings.findChildViewById(rootView, id);
      if (departureAirport == null) {
        break missingId;
      }

      id = R.id.departureTime;
      AppCompatTextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flight_time_label;
      AppCompatTextView flightTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (flightTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_dba_compensation;
      AppCompatTextView tvDbaCompensation = ViewBindings.findChildViewById(rootView, id);
      if (tvDbaCompensation == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not an AlternateFlightInformationView.
      return new AlternateSliceViewBinding((AlternateFlightInformationView) rootView, arrivalAirport,
          arrivalTime, cabin, cardIndicator, connections, departureAirport, departureTime,
          flightTimeLabel, tvDbaCompensation);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and throws if
    // the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
