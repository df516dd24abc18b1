/*
 * Declares the views of the fragment_flight_schedule_list layout and a listView slot that holds a
 * FlightScheduleListModel. The views are a city pair header with origin and destination codes,
 * departure date and flight number header texts, and a RecyclerView for the flights. Instances
 * come from the static inflate and bind methods, which use DataBindingUtil's default component
 * when none is passed. setListView is left abstract.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.searchResults.model.FlightScheduleListModel;

public abstract class FragmentFlightScheduleListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout cityPairHeader;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView departureDate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView destinationCode;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView flightListView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView flightNumberHeader;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView originCode;

  /**
   * This class never assigns it; getListView returns whatever a subclass stored, or null before
   * that.
   */
  @Bindable
  protected FlightScheduleListModel mListView;

  protected FragmentFlightScheduleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cityPairHeader,
      androidx.appcompat.widget.AppCompatTextView departureDate,
      androidx.appcompat.widget.AppCompatTextView destinationCode,
      androidx.recyclerview.widget.RecyclerView flightListView,
      androidx.appcompat.widget.AppCompatTextView flightNumberHeader,
      androidx.appcompat.widget.AppCompatTextView originCode) {
    // Passes the local field count through to the base class, which sizes its per-field listener
    // storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityPairHeader = cityPairHeader;
    this.departureDate = departureDate;
    this.destinationCode = destinationCode;
    this.flightListView = flightListView;
    this.flightNumberHeader = flightNumberHeader;
    this.originCode = originCode;
  }

  public abstract void setListView(@Nullable FlightScheduleListModel listView);

  @Nullable
  public FlightScheduleListModel getListView() {
    return mListView;
  }

  @NonNull
  public static FragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_flight_schedule_list, so the returned binding always
    // belongs to that layout.
    return ViewDataBinding.<FragmentFlightScheduleListBinding>inflateInternal(inflater, R.layout.fragment_flight_schedule_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFlightScheduleListBinding>inflateInternal(inflater, R.layout.fragment_flight_schedule_list, null, false, component);
  }

  public static FragmentFlightScheduleListBinding bind(@NonNull View view) {
    // Uses the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlightScheduleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view as the fragment_flight_schedule_list layout and casts it to
    // this type.
    return (FragmentFlightScheduleListBinding)bind(component, view, R.layout.fragment_flight_schedule_list);
  }
}
