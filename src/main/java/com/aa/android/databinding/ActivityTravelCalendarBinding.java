/*
 * Declares the abstract binding for the travel-calendar activity layout: nineteen final view
 * references handed in by a subclass constructor, a bindable TravelCalendarViewModel, and static
 * inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal or the
 * inherited bind with R.layout.activity_travel_calendar. The overloads without a component
 * argument supply DataBindingUtil's default component. Storing the view model is left to the
 * subclass.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.booking.ui.viewmodel.TravelCalendarViewModel;
import com.aa.android.widget.AACalendarView;

public abstract class ActivityTravelCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AACalendarView calendar;

  @NonNull
  public final RelativeLayout calendarLayout;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final AppCompatTextView departDate;

  @NonNull
  public final View departIndicator;

  @NonNull
  public final AppCompatTextView departTitle;

  @NonNull
  public final LinearLayout departureTab;

  @NonNull
  public final ImageView fakeShadow;

  @NonNull
  public final CardView fullCalendarContainer;

  @NonNull
  public final LinearLayout fullConfirmContainer;

  @NonNull
  public final CardView headerContainer;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final AppCompatTextView returnDate;

  @NonNull
  public final View returnIndicator;

  @NonNull
  public final LinearLayout returnTab;

  @NonNull
  public final AppCompatTextView returnTitle;

  @NonNull
  public final AppCompatTextView travelDatesHeader;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, so it is null until a
   * model is set.
   */
  @Bindable
  protected TravelCalendarViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * are stored as given, so the subclass must pass each view from the matching slot of its
   * bindings array.
   */
  protected ActivityTravelCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AACalendarView calendar, RelativeLayout calendarLayout, ImageView cancel,
      AppCompatTextView confirm, LinearLayout confirmContainer, AppCompatTextView departDate,
      View departIndicator, AppCompatTextView departTitle, LinearLayout departureTab,
      ImageView fakeShadow, CardView fullCalendarContainer, LinearLayout fullConfirmContainer,
      CardView headerContainer, View headerSeparator, AppCompatTextView returnDate,
      View returnIndicator, LinearLayout returnTab, AppCompatTextView returnTitle,
      AppCompatTextView travelDatesHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.calendarLayout = calendarLayout;
    this.cancel = cancel;
    this.confirm = confirm;
    this.confirmContainer = confirmContainer;
    this.departDate = departDate;
    this.departIndicator = departIndicator;
    this.departTitle = departTitle;
    this.departureTab = departureTab;
    this.fakeShadow = fakeShadow;
    this.fullCalendarContainer = fullCalendarContainer;
    this.fullConfirmContainer = fullConfirmContainer;
    this.headerContainer = headerContainer;
    this.headerSeparator = headerSeparator;
    this.returnDate = returnDate;
    this.returnIndicator = returnIndicator;
    this.returnTab = returnTab;
    this.returnTitle = returnTitle;
    this.travelDatesHeader = travelDatesHeader;
  }

  /**
   * Abstract so the layout's implementation decides whether storing a model also flags a change
   * and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TravelCalendarViewModel viewModel);

  @Nullable
  public TravelCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTravelCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTravelCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating to the component overload below, which passes a null
    // root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTravelCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding created for
    // activity_travel_calendar, which is this class or a subclass of it.
    return (ActivityTravelCalendarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_travel_calendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTravelCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTravelCalendarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_travel_calendar, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating one; the view must be the root of an
   * activity_travel_calendar layout.
   */
  public static ActivityTravelCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTravelCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the protected ViewDataBinding.bind(Object, View, int) inherited from the base class,
    // not this class's static bind, since the argument order differs.
    return (ActivityTravelCalendarBinding)bind(component, view, R.layout.activity_travel_calendar);
  }
}
