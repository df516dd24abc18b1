/*
 * Binds fragment_booking_search to twenty-two typed view references. It also declares two bindable
 * variables, a BookingSearchModel and a BookingSearchViewModel. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * Overloads without a component use DataBindingUtil's default component. The library builds the
 * concrete subclass, which implements the two abstract setters. The getters read protected fields
 * that are null until assigned.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.booking.BookingSearchModel;
import com.aa.android.booking.BookingSearchViewModel;
import com.aa.android.ui.american.widget.LabelEditText;
import com.aa.android.widget.AATabLayout;
import com.google.android.material.tabs.TabItem;

public abstract class FragmentBookingSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addAnotherFlight;

  @NonNull
  public final CardView addAnotherFlightButton;

  @NonNull
  public final AppCompatCheckBox bookWithMiles;

  @NonNull
  public final LinearLayout bookingSearchContainer;

  @NonNull
  public final LabelEditText cabinClass;

  @NonNull
  public final LinearLayout corporatBookingLayout;

  @NonNull
  public final AppCompatCheckBox corporateBooking;

  @NonNull
  public final LabelEditText departDate;

  @NonNull
  public final LabelEditText fromAirport;

  @NonNull
  public final RecyclerView multiCityRecyclerview;

  @NonNull
  public final TabItem multiCityTab;

  @NonNull
  public final TabItem oneWayTab;

  @NonNull
  public final LabelEditText passengerCount;

  @NonNull
  public final AppCompatTextView plusSign;

  @NonNull
  public final AppCompatCheckBox refundableOnly;

  @NonNull
  public final LabelEditText returnDate;

  @NonNull
  public final TabItem roundTripTab;

  @NonNull
  public final Button search;

  @NonNull
  public final ComposeView smbComposeView;

  @NonNull
  public final ImageView swapLocationButton;

  @NonNull
  public final AATabLayout tabLayout;

  @NonNull
  public final LabelEditText toAirport;

  @Bindable
  protected BookingSearchModel mBookingData;

  @Bindable
  protected BookingSearchViewModel mViewModel;

  /**
   * The concrete subclass calls this with views in a fixed parameter order. Several parameters
   * share a type, such as the six LabelEditText fields, so swapping two of them would still
   * compile but wire the wrong view.
   */
  protected FragmentBookingSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addAnotherFlight, CardView addAnotherFlightButton,
      AppCompatCheckBox bookWithMiles, LinearLayout bookingSearchContainer,
      LabelEditText cabinClass, LinearLayout corporatBookingLayout,
      AppCompatCheckBox corporateBooking, LabelEditText departDate, LabelEditText fromAirport,
      RecyclerView multiCityRecyclerview, TabItem multiCityTab, TabItem oneWayTab,
      LabelEditText passengerCount, AppCompatTextView plusSign, AppCompatCheckBox refundableOnly,
      LabelEditText returnDate, TabItem roundTripTab, Button search, ComposeView smbComposeView,
      ImageView swapLocationButton, AATabLayout tabLayout, LabelEditText toAirport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnotherFlight = addAnotherFlight;
    this.addAnotherFlightButton = addAnotherFlightButton;
    this.bookWithMiles = bookWithMiles;
    this.bookingSearchContainer = bookingSearchContainer;
    this.cabinClass = cabinClass;
    this.corporatBookingLayout = corporatBookingLayout;
    this.corporateBooking = corporateBooking;
    this.departDate = departDate;
    this.fromAirport = fromAirport;
    this.multiCityRecyclerview = multiCityRecyclerview;
    this.multiCityTab = multiCityTab;
    this.oneWayTab = oneWayTab;
    this.passengerCount = passengerCount;
    this.plusSign = plusSign;
    this.refundableOnly = refundableOnly;
    this.returnDate = returnDate;
    this.roundTripTab = roundTripTab;
    this.search = search;
    this.smbComposeView = smbComposeView;
    this.swapLocationButton = swapLocationButton;
    this.tabLayout = tabLayout;
    this.toAirport = toAirport;
  }

  /**
   * Abstract so the subclass can store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setBookingData(@Nullable BookingSearchModel bookingData);

  /**
   * Returns null until a booking model has been assigned.
   */
  @Nullable
  public BookingSearchModel getBookingData() {
    return mBookingData;
  }

  /**
   * Same contract as setBookingData, but for the view model.
   */
  public abstract void setViewModel(@Nullable BookingSearchViewModel viewModel);

  /**
   * Returns null until a view model has been assigned.
   */
  @Nullable
  public BookingSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the new layout is added to root. In either case root supplies the
   * layout params.
   */
  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, which is where binding adapters come from. The overload above
   * passes the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentBookingSearchBinding>inflateInternal(inflater, R.layout.fragment_booking_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, giving a detached tree that has no container layout params.
   */
  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what keeps the result unattached.
    return androidx.databinding.ViewDataBinding.<FragmentBookingSearchBinding>inflateInternal(inflater, R.layout.fragment_booking_search, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout, using the default component.
   */
  public static FragmentBookingSearchBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick this layout's binding class. The cast assumes the view
    // came from fragment_booking_search.
    return (FragmentBookingSearchBinding)bind(component, view, R.layout.fragment_booking_search);
  }
}
