/*
 * Declares the binding type for R.layout.fragment_ready_to_travel_hub. It exposes two views, a
 * LinearLayout and a RecyclerView, as final fields and has no bindable variables. Instances come
 * from the static inflate methods, which inflate the layout and return its binding, or from bind
 * for a view already inflated. The overloads without a component pass DataBindingUtil's default
 * one to the versions marked deprecated.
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
 * Holds the reservation banner container and the card list of R.layout.fragment_ready_to_travel_hub.
 */
public abstract class FragmentReadyToTravelHubBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; callers may add views to this container but cannot swap the
   * reference.
   */
  @NonNull
  public final android.widget.LinearLayout bannerContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView readyToTravelHubRecycler;

  /**
   * The views arrive in the same order as the fields; the subclass supplies them from its mapped
   * array.
   */
  protected FragmentReadyToTravelHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bannerContent,
      androidx.recyclerview.widget.RecyclerView readyToTravelHubRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContent = bannerContent;
    this.readyToTravelHubRecycler = readyToTravelHubRecycler;
  }

  @NonNull
  public static FragmentReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the inflated view gets no parent layout
    // params.
    return ViewDataBinding.<FragmentReadyToTravelHubBinding>inflateInternal(inflater, R.layout.fragment_ready_to_travel_hub, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadyToTravelHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, leaving the caller to add the root to a parent.
    return ViewDataBinding.<FragmentReadyToTravelHubBinding>inflateInternal(inflater, R.layout.fragment_ready_to_travel_hub, null, false, component);
  }

  public static FragmentReadyToTravelHubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadyToTravelHubBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout id rather than creating new
    // views.
    return (FragmentReadyToTravelHubBinding)bind(component, view, R.layout.fragment_ready_to_travel_hub);
  }
}
