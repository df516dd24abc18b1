/*
 * Declares the typed binding for R.layout.activity_ready_to_travel_hub: two view fields and a
 * bindable view model that a concrete subclass stores in setViewModel. Each inflate or bind
 * overload without a component passes DataBindingUtil's default component. Every inflate path ends
 * in inflateInternal with this layout, and bind casts the result of ViewDataBinding.bind.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the tabs and pager of R.layout.activity_ready_to_travel_hub (one page per slice) and its view model.
 */
public abstract class ActivityReadyToTravelHubBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout rtthTablayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 rtthViewpager;

  /**
   * getViewModel reads this field, and only a subclass's setViewModel writes it.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks; the two views come
   * from its binding array.
   */
  protected ActivityReadyToTravelHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout rtthTablayout,
      androidx.viewpager2.widget.ViewPager2 rtthViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rtthTablayout = rtthTablayout;
    this.rtthViewpager = rtthViewpager;
  }

  public abstract void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel viewModel);

  @Nullable
  public com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. With attachToRoot, the new view is also added
    // to root.
    return ViewDataBinding.<ActivityReadyToTravelHubBinding>inflateInternal(inflater, R.layout.activity_ready_to_travel_hub, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so any layout parameters of the root that need a parent are not
    // applied.
    return ViewDataBinding.<ActivityReadyToTravelHubBinding>inflateInternal(inflater, R.layout.activity_ready_to_travel_hub, null, false, component);
  }

  public static ActivityReadyToTravelHubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadyToTravelHubBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of activity_ready_to_travel_hub; the result is cast to
    // this type.
    return (ActivityReadyToTravelHubBinding)bind(component, view, R.layout.activity_ready_to_travel_hub);
  }
}
