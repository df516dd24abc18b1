/*
 * Abstract data binding for the flight_boarding_pass_list layout, exposing its single ListView.
 * The plain factories pass DataBindingUtil's default component to the deprecated overloads, which
 * give this layout's resource id to ViewDataBinding.inflateInternal or bind.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class FlightBoardingPassListBinding extends ViewDataBinding {
  /**
   * The list view is also the layout's root, since the subclass takes it from binding slot 0.
   */
  @NonNull
  public final ListView listview;

  protected FlightBoardingPassListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
  }

  @NonNull
  public static FlightBoardingPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightBoardingPassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FlightBoardingPassListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightBoardingPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through, so with true the view is added to parent during inflation.
    return ViewDataBinding.<FlightBoardingPassListBinding>inflateInternal(inflater, R.layout.flight_boarding_pass_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FlightBoardingPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the root comes back on its own.
    return ViewDataBinding.<FlightBoardingPassListBinding>inflateInternal(inflater, R.layout.flight_boarding_pass_list, null, false, component);
  }

  @Deprecated
  public static FlightBoardingPassListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because bind chooses the binding
    // class by layout id.
    return (FlightBoardingPassListBinding)bind(component, view, R.layout.flight_boarding_pass_list);
  }
}
