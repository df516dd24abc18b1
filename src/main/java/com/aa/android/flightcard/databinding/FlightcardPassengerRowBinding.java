/*
 * Data-binding class for the flightcard_passenger_row layout. It exposes the two LinearLayouts
 * passengerGrid and passengerInfoButton and holds a FlightCardPassengersViewModel that a subclass
 * applies to the views. The inflate overloads fill in DataBindingUtil's default component and pass
 * the call on to ViewDataBinding.inflateInternal. The bind overloads attach to a view that is
 * already inflated, using the same layout id. The abstract setViewModel is implemented by
 * FlightcardPassengerRowBindingImpl below, which also schedules the rebind.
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
import com.aa.android.flightcard.viewmodel.FlightCardPassengersViewModel;

public abstract class FlightcardPassengerRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout passengerGrid;

  @NonNull
  public final LinearLayout passengerInfoButton;

  /**
   * Backing field for the bound view model. getViewModel reads it directly, and the subclass's
   * setViewModel writes it.
   */
  @Bindable
  protected FlightCardPassengersViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * Impl passes 1, for the view model's LiveData.
   */
  protected FlightcardPassengerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout passengerGrid, LinearLayout passengerInfoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passengerGrid = passengerGrid;
    this.passengerInfoButton = passengerInfoButton;
  }

  public abstract void setViewModel(@Nullable FlightCardPassengersViewModel viewModel);

  @Nullable
  public FlightCardPassengersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightcardPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated row. attachToRoot true also adds the row to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightcardPassengerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightcardPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FlightcardPassengerRowBinding>inflateInternal(inflater, R.layout.flightcard_passenger_row, null, false, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FlightcardPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FlightcardPassengerRowBinding>inflateInternal(inflater, R.layout.flightcard_passenger_row, root, attachToRoot, _bindingComponent);
  }

  public static FlightcardPassengerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightcardPassengerRowBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes view is the root of flightcard_passenger_row, because ViewDataBinding.bind
    // picks the binding class from that layout id.
    return (FlightcardPassengerRowBinding)bind(_bindingComponent, view, R.layout.flightcard_passenger_row);
  }
}
