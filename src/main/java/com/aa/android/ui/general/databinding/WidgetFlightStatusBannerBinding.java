/*
 * Holds typed references to the two views with ids in R.layout.widget_flight_status_banner. Every
 * inflate and bind overload ends in a ViewDataBinding helper that is given this layout id, and
 * that helper returns the binding the data binding library creates for the layout. The
 * two-argument and four-argument forms take an explicit component. The forms without one use
 * DataBindingUtil's default component.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.ui.general.R;
import com.aa.android.widget.textview.AATextView;

/**
 * Typed views of R.layout.widget_flight_status_banner (the views with ids); the layout has no variables.
 */
public abstract class WidgetFlightStatusBannerBinding extends ViewDataBinding {
  @NonNull
  public final AATextView flightStatusText;

  @NonNull
  public final ImageView flightStatusTip;

  /**
   * _localFieldCount is how many observable fields the binding watches;
   * WidgetFlightStatusBannerBindingImpl passes 0 because the layout watches none.
   */
  protected WidgetFlightStatusBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, AATextView flightStatusText, ImageView flightStatusTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flightStatusText = flightStatusText;
    this.flightStatusTip = flightStatusTip;
  }

  @NonNull
  public static WidgetFlightStatusBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so this overload behaves like the deprecated one with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFlightStatusBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here the parent, if any, supplies layout params, and attachToRoot decides whether the view
    // is added to it.
    return ViewDataBinding.<WidgetFlightStatusBannerBinding>inflateInternal(inflater, R.layout.widget_flight_status_banner, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFlightStatusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFlightStatusBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new view is not attached anywhere.
    return ViewDataBinding.<WidgetFlightStatusBannerBinding>inflateInternal(inflater, R.layout.widget_flight_status_banner, null, false, component);
  }

  public static WidgetFlightStatusBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFlightStatusBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from widget_flight_status_banner, which is
    // the layout id passed here.
    return (WidgetFlightStatusBannerBinding)bind(component, view, R.layout.widget_flight_status_banner);
  }
}
