/*
 * Gives typed access to the views of the seat availability screen and creates bindings for
 * R.layout.fragment_seats_availability. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the object
 * returned fills the final view fields through the protected constructor, as
 * FragmentSeatsAvailabilityBindingImpl does. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so every path
 * shares one creation route.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the seat map container, the legend, the unavailable-seat-map error and the included upper bar of R.layout.fragment_seats_availability.
 */
public abstract class FragmentSeatsAvailabilityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView errorMessage;

  @NonNull
  public final android.widget.TextView errorTitle;

  @NonNull
  public final android.widget.FrameLayout seatmapFragmentContainer;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView seatmapLegend;

  @NonNull
  public final android.widget.LinearLayout seatmapUnavailableError;

  /**
   * A nested binding object rather than a view, so callers reach the upper bar's own views through
   * it.
   */
  @NonNull
  public final com.aa.android.databinding.SeatsAvailabilityUpperbarBinding seatsAvailabilityUpperbar;

  /**
   * Called by the concrete subclass; _localFieldCount tells the base class how many observed
   * fields it tracks (1 in FragmentSeatsAvailabilityBindingImpl, for the upper bar).
   */
  protected FragmentSeatsAvailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView errorMessage,
      android.widget.TextView errorTitle,
      android.widget.FrameLayout seatmapFragmentContainer,
      androidx.compose.ui.platform.ComposeView seatmapLegend,
      android.widget.LinearLayout seatmapUnavailableError,
      com.aa.android.databinding.SeatsAvailabilityUpperbarBinding seatsAvailabilityUpperbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.seatmapFragmentContainer = seatmapFragmentContainer;
    this.seatmapLegend = seatmapLegend;
    this.seatmapUnavailableError = seatmapUnavailableError;
    this.seatsAvailabilityUpperbar = seatsAvailabilityUpperbar;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout parameters for the returned root view.
   */
  @NonNull
  public static FragmentSeatsAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeatsAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSeatsAvailabilityBinding>inflateInternal(inflater, R.layout.fragment_seats_availability, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentSeatsAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeatsAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSeatsAvailabilityBinding>inflateInternal(inflater, R.layout.fragment_seats_availability, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it has to be the root of a fragment_seats_availability
   * layout.
   */
  public static FragmentSeatsAvailabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeatsAvailabilityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSeatsAvailabilityBinding)bind(component, view, R.layout.fragment_seats_availability);
  }
}
