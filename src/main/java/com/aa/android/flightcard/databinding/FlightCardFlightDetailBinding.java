/*
 * Declares the data-bound holder for the flight-detail layout. It exposes the cabin and
 * flight-time text views and their LinearLayout container, and it carries one
 * FlightCardDetailViewModel variable. Subclasses supply setViewModel, which must store the model
 * in mViewModel and schedule a rebind. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.flight_card_flight_detail, using DataBindingUtil's default component unless one is
 * passed.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.viewmodel.FlightCardDetailViewModel;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class FlightCardFlightDetailBinding extends ViewDataBinding {
  @NonNull
  public final AutoMinimizeTextView cabin;

  @NonNull
  public final LinearLayout flightCardDetailLayout;

  @NonNull
  public final AutoMinimizeTextView flightTime;

  @Bindable
  protected FlightCardDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it is forwarded to the
   * base class unchanged.
   */
  protected FlightCardFlightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoMinimizeTextView cabin, LinearLayout flightCardDetailLayout, AutoMinimizeTextView flightTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cabin = cabin;
    this.flightCardDetailLayout = flightCardDetailLayout;
    this.flightTime = flightTime;
  }

  public abstract void setViewModel(@Nullable FlightCardDetailViewModel viewModel);

  @Nullable
  public FlightCardDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightCardFlightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightCardFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightCardFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the layout inflater: with true the new view is added to root,
    // and with false root may still supply layout params.
    return ViewDataBinding.<FlightCardFlightDetailBinding>inflateInternal(inflater, R.layout.flight_card_flight_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlightCardFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightCardFlightDetailBinding>inflateInternal(inflater, R.layout.flight_card_flight_detail, null, false, component);
  }

  /**
   * The view must come from this layout, because ViewDataBinding.bind picks the binding class
   * registered for the layout id passed below.
   */
  public static FlightCardFlightDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightCardFlightDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlightCardFlightDetailBinding)bind(component, view, R.layout.flight_card_flight_detail);
  }
}
