/*
 * Declares the data-binding type for the reaccommodation flight detail layout: nine text views for
 * departure values, arrival values and cabin class, set once at construction. The factories either
 * bind an existing view or inflate the layout. The overloads without a component fetch
 * DataBindingUtil's default and forward to the deprecated ones. Those pass the layout id to
 * ViewDataBinding's bind or inflateInternal and cast the returned binding to this type. Subclasses
 * must supply all nine views through the protected constructor.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

abstract public class ReaccomFlightDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView arriveAirportCode;

  @NonNull
  public final AppCompatTextView arriveBag;

  @NonNull
  public final AppCompatTextView arriveGate;

  @NonNull
  public final AppCompatTextView arriveStatus;

  @NonNull
  public final AppCompatTextView departAirportCode;

  @NonNull
  public final AppCompatTextView departGate;

  @NonNull
  public final AppCompatTextView departSeat;

  @NonNull
  public final AppCompatTextView departStatus;

  @NonNull
  public final AppCompatTextView reaccommCabinClass;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the nine
   * views are stored in parameter order.
   */
  protected ReaccomFlightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView arriveAirportCode, AppCompatTextView arriveBag,
      AppCompatTextView arriveGate, AppCompatTextView arriveStatus,
      AppCompatTextView departAirportCode, AppCompatTextView departGate,
      AppCompatTextView departSeat, AppCompatTextView departStatus,
      AppCompatTextView reaccommCabinClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arriveAirportCode = arriveAirportCode;
    this.arriveBag = arriveBag;
    this.arriveGate = arriveGate;
    this.arriveStatus = arriveStatus;
    this.departAirportCode = departAirportCode;
    this.departGate = departGate;
    this.departSeat = departSeat;
    this.departStatus = departStatus;
    this.reaccommCabinClass = reaccommCabinClass;
  }

  /**
   * Delegates with the default component; the view must be the root of a reaccom_flight_detail
   * layout for the cast downstream to succeed.
   */
  public static ReaccomFlightDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaccomFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the root and attach flag unchanged so inflateInternal decides layout parameters and
    // attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaccomFlightDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another type returned by the base bind would fail this cast with
    // ClassCastException.
    return (ReaccomFlightDetailBinding)bind(component, view, R.layout.reaccom_flight_detail);
  }

  @Deprecated
  @NonNull
  public static ReaccomFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaccomFlightDetailBinding)inflateInternal(inflater, R.layout.reaccom_flight_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ReaccomFlightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaccomFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag leave the returned tree detached and without container
    // layout parameters.
    return (ReaccomFlightDetailBinding)inflateInternal(inflater, R.layout.reaccom_flight_detail, null, false, component);
  }
}
