package com.aa.android.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flight.R;
import com.aa.android.flight.model.FSNData;
import com.aa.android.flight.model.FlightAlertsModel;
import com.aa.android.flight.viewModel.FlightAlertsViewModel;
import com.aa.android.view.widget.LabelEditTextClearable;
import com.aa.android.widget.AATabLayout;
import com.aa.android.widget.AATextInputLayout;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AACheckBox;
import com.aa.android.widget.textview.AATextView;
import com.google.android.material.tabs.TabItem;

/**
 * Binding for the flight alerts form layout. It exposes the tabs, contact inputs, update
 * checkboxes, terms views and submit button, plus three bindable variables.
 */
public abstract class FragmentFlightAlertsBinding
    extends ViewDataBinding {
  @NonNull
  public final AACheckBox arrivalUpdates;

  @NonNull
  public final AATextInputLayout contactCountryCodeError;

  @NonNull
  public final Spinner countryCode;

  @NonNull
  public final AACheckBox departureUpdates;

  @NonNull
  public final TabItem emailTab;

  @NonNull
  public final LabelEditTextClearable flightAlertsConfirmEmail;

  @NonNull
  public final LabelEditTextClearable flightAlertsEmail;

  @NonNull
  public final LinearLayout flightAlertsEmailContainer;

  @NonNull
  public final LinearLayout flightAlertsTextContainer;

  @NonNull
  public final LinearLayout focussedLayout;

  @NonNull
  public final LabelEditTextClearable phoneNumber;

  @NonNull
  public final AAButton submit;

  @NonNull
  public final AATabLayout tabLayout;

  @NonNull
  public final AATextView termsAndConditions;

  @NonNull
  public final AACheckBox termsAndConditionsCheck;

  @NonNull
  public final TabItem textTab;

  /**
   * The flight the alerts are requested for. It is null until setFlightAlertData is called.
   */
  @Bindable
  protected FlightAlertsModel mFlightAlertData;

  /**
   * The notification data bound to the form. It is null until setFightStatusNotificationData is
   * called.
   */
  @Bindable
  protected FSNData mFightStatusNotificationData;

  /**
   * The view model for this form. It is null until setViewModel is called.
   */
  @Bindable
  protected FlightAlertsViewModel mViewModel;

  /**
   * Every view argument must come from the inflated fragment_flight_alerts layout, because callers
   * read these fields without null checks.
   */
  protected FragmentFlightAlertsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AACheckBox arrivalUpdates, AATextInputLayout contactCountryCodeError, Spinner countryCode,
      AACheckBox departureUpdates, TabItem emailTab, LabelEditTextClearable flightAlertsConfirmEmail,
      LabelEditTextClearable flightAlertsEmail, LinearLayout flightAlertsEmailContainer,
      LinearLayout flightAlertsTextContainer, LinearLayout focussedLayout,
      LabelEditTextClearable phoneNumber, AAButton submit, AATabLayout tabLayout,
      AATextView termsAndConditions, AACheckBox termsAndConditionsCheck, TabItem textTab) {
    // The local field count sets how many observable variables the base class can register for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalUpdates = arrivalUpdates;
    this.contactCountryCodeError = contactCountryCodeError;
    this.countryCode = countryCode;
    this.departureUpdates = departureUpdates;
    this.emailTab = emailTab;
    this.flightAlertsConfirmEmail = flightAlertsConfirmEmail;
    this.flightAlertsEmail = flightAlertsEmail;
    this.flightAlertsEmailContainer = flightAlertsEmailContainer;
    this.flightAlertsTextContainer = flightAlertsTextContainer;
    this.focussedLayout = focussedLayout;
    this.phoneNumber = phoneNumber;
    this.submit = submit;
    this.tabLayout = tabLayout;
    this.termsAndConditions = termsAndConditions;
    this.termsAndConditionsCheck = termsAndConditionsCheck;
    this.textTab = textTab;
  }

  @Nullable
  public FlightAlertsModel getFlightAlertData() {
    return mFlightAlertData;
  }

  public abstract void setFlightAlertData(@Nullable FlightAlertsModel flightAlertData);

  /**
   * Returns the value last set, or null if no value has been set.
   */
  @Nullable
  public FSNData getFightStatusNotificationData() {
    return mFightStatusNotificationData;
  }

  public abstract void setFightStatusNotificationData(
      @Nullable FSNData fightStatusNotificationData);

  @Nullable
  public FlightAlertsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FlightAlertsViewModel viewModel);

  /**
   * Inflates the view with the specified {@code inflater} and sets the bindings.
   * <p>
   * This will <b>not</b> attach the inflated view to a parent. If you would like to attach the inflated view to a parent, use {@link FragmentFlightAlertsBinding#inflate(LayoutInflater, ViewGroup, boolean)} instead.
   * <p>
   * This calls through to {@link FragmentFlightAlertsBinding#inflate(LayoutInflater, DataBindingComponent)} using the default {@link DataBindingComponent}.
   */
  @NonNull
  public static FragmentFlightAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view with the specified {@code inflater} and sets the bindings.
   * <p>
   * This will <b>not</b> attach the inflated view to a parent. If you would like to attach the inflated view to a parent, use {@link FragmentFlightAlertsBinding#inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)} instead.
   * <p>
   * This calls through to {@link FragmentFlightAlertsBinding#inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)} using {@code null} for the parent {@code ViewGroup} and {@code false} to attach.
   */
  @NonNull
  public static FragmentFlightAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToParent false returns a detached view. The caller must add it to
    // the hierarchy.
    return inflate(inflater, null, false, bindingComponent);
  }

  /**
   * Inflates the view for the given {@code parent} with the specified {@code inflater} and sets the bindings.
   * <p>
   * This calls through to {@link FragmentFlightAlertsBinding#inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)} using the default {@link DataBindingComponent}.
   */
  @NonNull
  public static FragmentFlightAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view for the given {@code parent} with the specified {@code inflater} and {@code bindingComponent} and sets the bindings.
   */
  @NonNull
  public static FragmentFlightAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // The returned type depends on fragment_flight_alerts being bound to this class.
    return DataBindingUtil.<FragmentFlightAlertsBinding>inflate(inflater, R.layout.fragment_flight_alerts, parent, attachToParent, bindingComponent);
  }

  /**
   * Binds the provided {@code view} and sets the bindings.
   * <p>
   * This calls through to {@link FragmentFlightAlertsBinding#bind(View, DataBindingComponent)} using the default {@link DataBindingComponent}.
   */
  public static FragmentFlightAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the provided {@code view} with the specified {@code bindingComponent} and sets the bindings.
   */
  public static FragmentFlightAlertsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of fragment_flight_alerts, or the cast fails.
    return (FragmentFlightAlertsBinding)bind(bindingComponent, view, R.layout.fragment_flight_alerts);
  }
}
