/*
 * Declares the typed data binding for the activity_sdfc_new_flights layout, exposing its
 * ComposeView and the binding of an included kart footer. The static bind and inflate overloads
 * either pick up the default DataBindingComponent or accept one explicitly. Every overload ends in
 * ViewDataBinding's bind or inflateInternal with this layout id, and the result is cast to this
 * type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.ui.american.databinding.KartFooterBinding;

public abstract class ActivitySdfcNewFlightsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView newFlightComposeView;

  @NonNull
  public final KartFooterBinding sdfcKart;

  /**
   * _localFieldCount sizes the superclass's table of observed fields; the included footer binding
   * occupies one of those slots.
   */
  protected ActivitySdfcNewFlightsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView newFlightComposeView, KartFooterBinding sdfcKart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newFlightComposeView = newFlightComposeView;
    this.sdfcKart = sdfcKart;
  }

  public static ActivitySdfcNewFlightsBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, so both entry points share
    // one path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySdfcNewFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySdfcNewFlightsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySdfcNewFlightsBinding)bind(component, view, R.layout.activity_sdfc_new_flights);
  }

  @Deprecated
  @NonNull
  public static ActivitySdfcNewFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, so the inflater decides whether the
    // new tree is attached to root.
    return (ActivitySdfcNewFlightsBinding)inflateInternal(inflater, R.layout.activity_sdfc_new_flights, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySdfcNewFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySdfcNewFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root, and the inflater generates no
    // parent layout params for it.
    return (ActivitySdfcNewFlightsBinding)inflateInternal(inflater, R.layout.activity_sdfc_new_flights, null, false, component);
  }
}
