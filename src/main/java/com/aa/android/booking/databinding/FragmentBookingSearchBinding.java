/*
 * Binding for the booking search layout: it exposes the layout's widgets as final fields and holds
 * two bindable variables, the booking data model and the view model. Every inflate overload
 * inflates fragment_booking_search through DataBindingUtil, either with or without a parent and
 * with either the default or a given DataBindingComponent. bind attaches to a view already
 * inflated from that layout. Subclasses implement the two setters, and the getters return
 * mBookingData and mViewModel.
 */
package com.aa.android.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.booking.model.BookingSearchModel;
import com.aa.android.booking.viewModel.BookingSearchViewModel;
import com.aa.android.view.widget.LabelEditText;
import com.aa.android.widget.AATabLayout;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AACheckBox;
import com.google.android.material.tabs.TabItem;

public abstract class FragmentBookingSearchBinding extends ViewDataBinding {
  /**
   * Each widget field is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final AACheckBox bookWithMiles;

  @NonNull
  public final LinearLayout bookingSearchContainer;

  @NonNull
  public final LabelEditText cabinClass;

  @NonNull
  public final LabelEditText departDate;

  @NonNull
  public final LabelEditText fromAirport;

  @NonNull
  public final TabItem oneWayTab;

  @NonNull
  public final LabelEditText passengerCount;

  @NonNull
  public final AACheckBox refundableOnly;

  @NonNull
  public final LabelEditText returnDate;

  @NonNull
  public final TabItem roundTripTab;

  @NonNull
  public final AAButton search;

  @NonNull
  public final AATabLayout tabLayout;

  @NonNull
  public final LabelEditText toAirport;

  /**
   * Returned by getBookingData; null until a value is stored.
   */
  @Bindable
  protected BookingSearchModel mBookingData;

  /**
   * Returned by getViewModel; null until a value is stored.
   */
  @Bindable
  protected BookingSearchViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
   * fields.
   */
  protected FragmentBookingSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AACheckBox bookWithMiles, LinearLayout bookingSearchContainer,
      LabelEditText cabinClass, LabelEditText departDate, LabelEditText fromAirport,
      TabItem oneWayTab, LabelEditText passengerCount, AACheckBox refundableOnly,
      LabelEditText returnDate, TabItem roundTripTab, AAButton search, AATabLayout tabLayout,
      LabelEditText toAirport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookWithMiles = bookWithMiles;
    this.bookingSearchContainer = bookingSearchContainer;
    this.cabinClass = cabinClass;
    this.departDate = departDate;
    this.fromAirport = fromAirport;
    this.oneWayTab = oneWayTab;
    this.passengerCount = passengerCount;
    this.refundableOnly = refundableOnly;
    this.returnDate = returnDate;
    this.roundTripTab = roundTripTab;
    this.search = search;
    this.tabLayout = tabLayout;
    this.toAirport = toAirport;
  }

  public abstract void setBookingData(@Nullable BookingSearchModel bookingData);

  @Nullable
  public BookingSearchModel getBookingData() {
    return mBookingData;
  }

  public abstract void setViewModel(@Nullable BookingSearchViewModel viewModel);

  @Nullable
  public BookingSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as DataBindingUtil's default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBinderMapperImpl builds a FragmentBookingSearchBindingImpl for
    // this layout's root tag.
    return (FragmentBookingSearchBinding)DataBindingUtil.inflate(inflater, com.aa.android.booking.R.layout.fragment_booking_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's XML layout parameters are not resolved against a container, and
    // the view is not attached.
    return (FragmentBookingSearchBinding)DataBindingUtil.inflate(inflater, com.aa.android.booking.R.layout.fragment_booking_search, null, false, component);
  }

  public static FragmentBookingSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBookingSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Goes through the mapper for this layout id, so the view's root tag must be
    // "layout/fragment_booking_search_0" or the mapper throws.
    return (FragmentBookingSearchBinding)bind(component, view, com.aa.android.booking.R.layout.fragment_booking_search);
  }
}
