/*
 * Abstract base of the binding for R.layout.activity_rtf_passenger_detail. It keeps the two views
 * with ids as public final fields, leaves the view model setter to a subclass and offers static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent(). bind casts the
 * result of ViewDataBinding.bind for a view that is already inflated. Callers obtain the binding
 * through these factories and then call setViewModel to supply its data.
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
 * Holds the passenger name and the content frame of R.layout.activity_rtf_passenger_detail, and its view model.
 */
public abstract class ActivityRtfPassengerDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView passengerName;

  @NonNull
  public final android.widget.FrameLayout rtfHubContent;

  @Bindable
  protected com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel mViewModel;

  protected ActivityRtfPassengerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView passengerName,
      android.widget.FrameLayout rtfHubContent) {
    // The local field count is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.passengerName = passengerName;
    this.rtfHubContent = rtfHubContent;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and when the views
   * refresh.
   */
  public abstract void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel viewModel);

  @Nullable
  public com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRtfPassengerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRtfPassengerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding made for it. The cast holds only because the layout id is this binding's own layout.
    return ViewDataBinding.<ActivityRtfPassengerDetailBinding>inflateInternal(inflater, R.layout.activity_rtf_passenger_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRtfPassengerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRtfPassengerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attaching mean the view is inflated without layout parameters
    // from any parent.
    return ViewDataBinding.<ActivityRtfPassengerDetailBinding>inflateInternal(inflater, R.layout.activity_rtf_passenger_detail, null, false, component);
  }

  public static ActivityRtfPassengerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRtfPassengerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that is already inflated. The cast assumes the view
    // came from R.layout.activity_rtf_passenger_detail.
    return (ActivityRtfPassengerDetailBinding)bind(component, view, R.layout.activity_rtf_passenger_detail);
  }
}
