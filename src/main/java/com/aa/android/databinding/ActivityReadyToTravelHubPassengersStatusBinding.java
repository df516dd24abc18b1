/*
 * Typed binding for R.layout.activity_ready_to_travel_hub_passengers_status. It has no view fields
 * and no variables, so its inflate and bind overloads are its only members. Overloads without a
 * component use DataBindingUtil's default component. Every inflate path ends in inflateInternal
 * with this layout, and bind casts the result of ViewDataBinding.bind.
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
 * Passenger status screen of the ready-to-travel hub (R.layout.activity_ready_to_travel_hub_passengers_status); no code reads its views.
 */
public abstract class ActivityReadyToTravelHubPassengersStatusBinding extends ViewDataBinding {
  /**
   * The constructor only passes its arguments up, since there are no views to store.
   */
  protected ActivityReadyToTravelHubPassengersStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReadyToTravelHubPassengersStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadyToTravelHubPassengersStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot, the inflated view is also added to root.
    return ViewDataBinding.<ActivityReadyToTravelHubPassengersStatusBinding>inflateInternal(inflater, R.layout.activity_ready_to_travel_hub_passengers_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadyToTravelHubPassengersStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadyToTravelHubPassengersStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so any layout parameters of the root that need a parent are not
    // applied.
    return ViewDataBinding.<ActivityReadyToTravelHubPassengersStatusBinding>inflateInternal(inflater, R.layout.activity_ready_to_travel_hub_passengers_status, null, false, component);
  }

  public static ActivityReadyToTravelHubPassengersStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadyToTravelHubPassengersStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout; the result is cast to this type.
    return (ActivityReadyToTravelHubPassengersStatusBinding)bind(component, view, R.layout.activity_ready_to_travel_hub_passengers_status);
  }
}
