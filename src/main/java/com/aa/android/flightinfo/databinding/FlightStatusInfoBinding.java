/*
 * Declares the views of the flight_status_info layout as final fields, plus a model slot holding a
 * FlightStatusInfoModel. setModel is left to a subclass. The static inflate overloads create a
 * binding by inflating that layout, and the bind overloads create one for an existing view
 * hierarchy. Any overload not given a component uses DataBindingUtil's default component. Callers
 * get a binding from one of these factories and then call setModel to fill the views.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfoModel;

public abstract class FlightStatusInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView flightNumberLabel;

  @NonNull
  public final com.aa.android.widget.StatusBanner flightStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView flightstatusHeaderCircle;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guide;

  @NonNull
  public final com.aa.android.widget.textview.AutoMinimizeTextView oaRecordLocatorLabel;

  @NonNull
  public final com.aa.android.widget.textview.AutoMinimizeTextView operatedByLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView secondaryStatus;

  @NonNull
  public final View secondaryStatusDivider;

  @NonNull
  public final android.widget.ImageView statusWifi;

  /**
   * Current model, returned as is by getModel; this class never assigns it, and the subclass's
   * setModel does.
   */
  @Bindable
  protected FlightStatusInfoModel mModel;

  protected FlightStatusInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView flightNumberLabel,
      com.aa.android.widget.StatusBanner flightStatus,
      androidx.appcompat.widget.AppCompatTextView flightstatusHeaderCircle,
      androidx.constraintlayout.widget.Guideline guide,
      com.aa.android.widget.textview.AutoMinimizeTextView oaRecordLocatorLabel,
      com.aa.android.widget.textview.AutoMinimizeTextView operatedByLabel,
      androidx.appcompat.widget.AppCompatTextView secondaryStatus, View secondaryStatusDivider,
      android.widget.ImageView statusWifi) {
    // _localFieldCount tells the base class how many observable objects the subclass tracks;
    // FlightStatusInfoBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flightNumberLabel = flightNumberLabel;
    this.flightStatus = flightStatus;
    this.flightstatusHeaderCircle = flightstatusHeaderCircle;
    this.guide = guide;
    this.oaRecordLocatorLabel = oaRecordLocatorLabel;
    this.operatedByLabel = operatedByLabel;
    this.secondaryStatus = secondaryStatus;
    this.secondaryStatusDivider = secondaryStatusDivider;
    this.statusWifi = statusWifi;
  }

  /**
   * In FlightStatusInfoBindingImpl this stores the model, marks it dirty and requests a rebind of
   * every view.
   */
  public abstract void setModel(@Nullable FlightStatusInfoModel model);

  @Nullable
  public FlightStatusInfoModel getModel() {
    return mModel;
  }

  @NonNull
  public static FlightStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.flight_status_info and returns the binding tied to its
    // root, typed by the generic argument.
    return androidx.databinding.ViewDataBinding.<FlightStatusInfoBinding>inflateInternal(inflater, R.layout.flight_status_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FlightStatusInfoBinding>inflateInternal(inflater, R.layout.flight_status_info, null, false, component);
  }

  public static FlightStatusInfoBinding bind(@NonNull View view) {
    // Uses the default component so callers need not pass one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightStatusInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as the flight_status_info layout and casts it to this type.
    return (FlightStatusInfoBinding)bind(component, view, R.layout.flight_status_info);
  }
}
