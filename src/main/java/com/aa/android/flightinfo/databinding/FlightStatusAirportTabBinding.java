/*
 * Gives typed access to the airport search tab: the from, to and departure-date fields, the swap
 * and search buttons and their containers. It also holds the FlightStatusAirportSearchModel whose
 * values fill the three text fields. Instances come from the inflate overloads for
 * R.layout.flight_status_airport_tab, or from bind on a view already inflated from it. The
 * overloads without a component use the default binding component.
 * FlightStatusAirportTabBindingImpl implements setSearchData and the transfer of model values into
 * the fields.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.search.model.FlightStatusAirportSearchModel;
import com.aa.android.ui.american.widget.LabelEditText;

public abstract class FlightStatusAirportTabBinding extends ViewDataBinding {
  @NonNull
  public final LabelEditText departureDate;

  @NonNull
  public final LabelEditText fromAirport;

  @NonNull
  public final RelativeLayout fromToContainer;

  @NonNull
  public final Button searchAirportButton;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final ImageView swapLocationButton;

  @NonNull
  public final LabelEditText toAirport;

  @Bindable
  protected FlightStatusAirportSearchModel mSearchData;

  /**
   * Receives views already resolved from the inflated tree, in the order the subclass's
   * constructor passes its bindings slots.
   */
  protected FlightStatusAirportTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelEditText departureDate, LabelEditText fromAirport, RelativeLayout fromToContainer,
      Button searchAirportButton, RelativeLayout searchContainer, ImageView swapLocationButton,
      LabelEditText toAirport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departureDate = departureDate;
    this.fromAirport = fromAirport;
    this.fromToContainer = fromToContainer;
    this.searchAirportButton = searchAirportButton;
    this.searchContainer = searchContainer;
    this.swapLocationButton = swapLocationButton;
    this.toAirport = toAirport;
  }

  /**
   * Implementations watch the model for property changes and refresh the from, to and date fields.
   * A null model passes null text to each field.
   */
  public abstract void setSearchData(@Nullable FlightStatusAirportSearchModel searchData);

  @Nullable
  public FlightStatusAirportSearchModel getSearchData() {
    return mSearchData;
  }

  /**
   * Inflates the tab under root, attaching only when attachToRoot is true, with the default
   * binding component.
   */
  @NonNull
  public static FlightStatusAirportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root itself.
   */
  @NonNull
  public static FlightStatusAirportTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightStatusAirportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here, inflating the airport tab layout and returning its binding.
    return ViewDataBinding.<FlightStatusAirportTabBinding>inflateInternal(inflater, R.layout.flight_status_airport_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightStatusAirportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightStatusAirportTabBinding>inflateInternal(inflater, R.layout.flight_status_airport_tab, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating one.
   */
  public static FlightStatusAirportTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightStatusAirportTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from the airport tab layout.
    return (FlightStatusAirportTabBinding)bind(component, view, R.layout.flight_status_airport_tab);
  }
}
