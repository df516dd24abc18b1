/*
 * Defines the typed handle for the connection info layout: four views fixed at construction, plus
 * a bindable view model. Static factories either inflate the layout or bind a view that is already
 * inflated. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding with the layout resource. A subclass implements
 * setViewModel to refresh the views from the model, and getViewModel returns whatever was last
 * set, or null.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM;

public abstract class FlightcardConnectionInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectInfoLl;

  @NonNull
  public final CardView connectionInfoBanner;

  @NonNull
  public final AppCompatTextView connectionInfoText;

  @NonNull
  public final AppCompatTextView connectionTime;

  /**
   * Holds the model last passed to setViewModel, and stays null until one is set; getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected FCConnectionExperienceVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register;
   * the views are kept as given in final fields.
   */
  protected FlightcardConnectionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectInfoLl, CardView connectionInfoBanner, AppCompatTextView connectionInfoText,
      AppCompatTextView connectionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectInfoLl = connectInfoLl;
    this.connectionInfoBanner = connectionInfoBanner;
    this.connectionInfoText = connectionInfoText;
    this.connectionTime = connectionTime;
  }

  public abstract void setViewModel(@Nullable FCConnectionExperienceVM viewModel);

  @Nullable
  public FCConnectionExperienceVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightcardConnectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false lets that root supply layout params without the view
    // being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightcardConnectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightcardConnectionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightcardConnectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlightcardConnectionInfoBinding>inflateInternal(inflater, R.layout.flightcard_connection_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightcardConnectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container, and the caller adds it
    // wherever it is needed.
    return ViewDataBinding.<FlightcardConnectionInfoBinding>inflateInternal(inflater, R.layout.flightcard_connection_info, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FlightcardConnectionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to hold the flightcard_connection_info layout, and the result is cast
    // to this type.
    return (FlightcardConnectionInfoBinding)bind(component, view, R.layout.flightcard_connection_info);
  }
}
