/*
 * Declares typed, final references to the views of the seats availability upper bar layout, along
 * with static factories that produce a binding for it through ViewDataBinding helpers. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated ones. The
 * deprecated overloads inflate or bind against the seats_availability_upperbar layout id and cast
 * the result to this abstract type. A concrete subclass locates the views and passes them to the
 * protected constructor, which stores each one once.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.seats.ui.SeatMapColumnHeader;
import com.aa.android.seats.ui.SeatMapLegend;

public abstract class SeatsAvailabilityUpperbarBinding extends ViewDataBinding {
  @NonNull
  public final SeatMapLegend seatmapHeaderLegend;

  @NonNull
  public final SeatMapColumnHeader seatmapHeaderSeatColumns;

  @NonNull
  public final View seatsAvailabilityDivider;

  @NonNull
  public final Button segmentLegendButton;

  @NonNull
  public final Spinner segmentSpinner;

  @NonNull
  public final TextView singleSegmentView;

  @NonNull
  public final ImageView spinnerIndicator;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments must already be resolved from the inflated layout.
   */
  protected SeatsAvailabilityUpperbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeatMapLegend seatmapHeaderLegend, SeatMapColumnHeader seatmapHeaderSeatColumns,
      View seatsAvailabilityDivider, Button segmentLegendButton, Spinner segmentSpinner,
      TextView singleSegmentView, ImageView spinnerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seatmapHeaderLegend = seatmapHeaderLegend;
    this.seatmapHeaderSeatColumns = seatmapHeaderSeatColumns;
    this.seatsAvailabilityDivider = seatsAvailabilityDivider;
    this.segmentLegendButton = segmentLegendButton;
    this.segmentSpinner = segmentSpinner;
    this.singleSegmentView = singleSegmentView;
    this.spinnerIndicator = spinnerIndicator;
  }

  /**
   * The view must be the root of a seats_availability_upperbar layout, because the lookup below is
   * keyed by that layout id.
   */
  public static SeatsAvailabilityUpperbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeatsAvailabilityUpperbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeatsAvailabilityUpperbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the library resolves for this layout id. If the view was inflated
    // from a different layout, the result can be null or of another type, and the cast then fails.
    return (SeatsAvailabilityUpperbarBinding)bind(component, view, R.layout.seats_availability_upperbar);
  }

  @Deprecated
  @NonNull
  public static SeatsAvailabilityUpperbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged. A non-null root with attachToRoot true
    // adds the inflated view to it.
    return (SeatsAvailabilityUpperbarBinding)inflateInternal(inflater, R.layout.seats_availability_upperbar, root, attachToRoot, component);
  }

  @NonNull
  public static SeatsAvailabilityUpperbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeatsAvailabilityUpperbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the root view itself.
    return (SeatsAvailabilityUpperbarBinding)inflateInternal(inflater, R.layout.seats_availability_upperbar, null, false, component);
  }
}
