/*
 * Exposes the views of the original-flight fragment layout as typed fields and offers static
 * factories that inflate or bind that layout. Every inflate and bind overload resolves through
 * DataBindingUtil against R.layout.fragment_original_flight, and the overloads without a component
 * pass DataBindingUtil's default one. The subclass supplies the constructor arguments. The
 * constructor stores each view and registers the included page-indicator binding as contained in
 * this one.
 */
package com.aa.android.schedulechange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.view.FlightCardHeader;
import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.view.WrapContentViewPager;
import com.aa.android.ui.general.databinding.PageIndicatorsBinding;

public abstract class FragmentOriginalFlightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flightInfoContainer;

  @NonNull
  public final FlightCardHeader flightcardHeader;

  @NonNull
  public final PageIndicatorsBinding pagerIndicatorView;

  @NonNull
  public final WrapContentViewPager schedulechangeFlightcardPager;

  protected FragmentOriginalFlightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flightInfoContainer, FlightCardHeader flightcardHeader,
      PageIndicatorsBinding pagerIndicatorView, WrapContentViewPager schedulechangeFlightcardPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flightInfoContainer = flightInfoContainer;
    this.flightcardHeader = flightcardHeader;
    this.pagerIndicatorView = pagerIndicatorView;
    // Marks the included page-indicator binding as contained in this one, so its rebind requests
    // are routed through this binding rather than scheduled on their own.
    setContainedBinding(this.pagerIndicatorView);
    this.schedulechangeFlightcardPager = schedulechangeFlightcardPager;
  }

  @NonNull
  public static FragmentOriginalFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOriginalFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for this layout
    // id. When attachToRoot is false, root only supplies layout parameters.
    return (FragmentOriginalFlightBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_original_flight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOriginalFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOriginalFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the inflated view is detached and the caller must add it to a
    // hierarchy itself.
    return (FragmentOriginalFlightBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_original_flight, null, false, component);
  }

  public static FragmentOriginalFlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOriginalFlightBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from fragment_original_flight, since the binding is looked
    // up by that layout id.
    return (FragmentOriginalFlightBinding)bind(component, view, R.layout.fragment_original_flight);
  }
}
