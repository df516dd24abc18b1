/*
 * Gives typed access to the flight-number search tab (the departure-date and flight-number fields,
 * the search button and the container) and holds its FlightNumberSearchModel. Instances are
 * created by the inflate overloads for R.layout.flight_status_flight_num_tab or by bind on a view
 * already inflated from that layout. Overloads without a component pass the default binding
 * component along. setSearchData is abstract, so a subclass decides how the model reaches the
 * fields.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.search.model.FlightNumberSearchModel;
import com.aa.android.ui.american.widget.LabelEditText;

public abstract class FlightStatusFlightNumTabBinding extends ViewDataBinding {
  @NonNull
  public final LabelEditText departureDate;

  @NonNull
  public final RelativeLayout flightNumberSearchContainer;

  @NonNull
  public final Button searchFlightNumButton;

  @NonNull
  public final LabelEditText searchFlightsFlightNum;

  @Bindable
  protected FlightNumberSearchModel mSearchData;

  /**
   * Stores the views exactly as a subclass resolves them from the inflated layout.
   * _localFieldCount goes straight to the superclass as the number of observable slots.
   */
  protected FlightStatusFlightNumTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelEditText departureDate,
      RelativeLayout flightNumberSearchContainer, Button searchFlightNumButton,
      LabelEditText searchFlightsFlightNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departureDate = departureDate;
    this.flightNumberSearchContainer = flightNumberSearchContainer;
    this.searchFlightNumButton = searchFlightNumButton;
    this.searchFlightsFlightNum = searchFlightsFlightNum;
  }

  /**
   * Left abstract; a null model is accepted by the signature.
   */
  public abstract void setSearchData(@Nullable FlightNumberSearchModel searchData);

  @Nullable
  public FlightNumberSearchModel getSearchData() {
    return mSearchData;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true, using the default binding
   * component.
   */
  @NonNull
  public static FlightStatusFlightNumTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static FlightStatusFlightNumTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightStatusFlightNumTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating the flight-number tab layout and returning its
    // binding.
    return ViewDataBinding.<FlightStatusFlightNumTabBinding>inflateInternal(inflater, R.layout.flight_status_flight_num_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightStatusFlightNumTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightStatusFlightNumTabBinding>inflateInternal(inflater, R.layout.flight_status_flight_num_tab, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static FlightStatusFlightNumTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightStatusFlightNumTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the flight-number tab layout.
    return (FlightStatusFlightNumTabBinding)bind(component, view, R.layout.flight_status_flight_num_tab);
  }
}
