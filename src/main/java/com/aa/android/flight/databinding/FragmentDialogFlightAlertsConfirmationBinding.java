package com.aa.android.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flight.R;
import com.aa.android.flight.model.FlightAlertsModel;
import com.aa.android.flight.viewModel.FlightAlertsViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

/**
 * Binding for the flight alerts confirmation dialog layout. It holds the six views with ids that
 * callers may touch directly, plus the two bindable variables the layout declares.
 */
public abstract class FragmentDialogFlightAlertsConfirmationBinding
    extends ViewDataBinding {
  @NonNull
  public final ImageView confirmationDialogIcon;

  @NonNull
  public final AAButton confirmationDialogPositiveButton;

  @NonNull
  public final AATextView confirmationDialogTitleText;

  @NonNull
  public final LinearLayout sameDayFlightChangeConfirmationContainer;

  @NonNull
  public final LinearLayout sameDayFlightChangeConfirmationInnerContainer;

  @NonNull
  public final CardView sdfcConfirmationCardview;

  /**
   * The view model last passed to setViewModel, or null if none has been set. Subclasses write
   * this field.
   */
  @Bindable
  protected FlightAlertsViewModel mViewModel;

  /**
   * The model whose airport codes, departure date and flight id fill the dialog's text views. It
   * stays null until setFlightAlertData is called.
   */
  @Bindable
  protected FlightAlertsModel mFlightAlertData;

  /**
   * The view arguments must be the instances found in the inflated layout. The local field count
   * tells the base class how many observables it can track.
   */
  protected FragmentDialogFlightAlertsConfirmationBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageView confirmationDialogIcon,
      AAButton confirmationDialogPositiveButton, AATextView confirmationDialogTitleText,
      LinearLayout sameDayFlightChangeConfirmationContainer,
      LinearLayout sameDayFlightChangeConfirmationInnerContainer,
      CardView sdfcConfirmationCardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationDialogIcon = confirmationDialogIcon;
    this.confirmationDialogPositiveButton = confirmationDialogPositiveButton;
    this.confirmationDialogTitleText = confirmationDialogTitleText;
    this.sameDayFlightChangeConfirmationContainer = sameDayFlightChangeConfirmationContainer;
    this.sameDayFlightChangeConfirmationInnerContainer = sameDayFlightChangeConfirmationInnerContainer;
    this.sdfcConfirmationCardview = sdfcConfirmationCardview;
  }

  /**
   * Returns whatever was last set. It is null before the first setViewModel call.
   */
  @Nullable
  public FlightAlertsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FlightAlertsViewModel viewModel);

  /**
   * Returns whatever was last set. It is null before the first setFlightAlertData call.
   */
  @Nullable
  public FlightAlertsModel getFlightAlertData() {
    return mFlightAlertData;
  }

  public abstract void setFlightAlertData(@Nullable FlightAlertsModel flightAlertData);

  /**
   * Inflates the view with the specified {@code inflater} and sets the bindings.
   * <p>
   * This will <b>not</b> attach the inflated view to a parent. If you would like to attach the inflated view to a parent, use {@link FragmentDialogFlightAlertsConfirmationBinding#inflate(LayoutInflater, ViewGroup, boolean)} instead.
   * <p>
   * This calls through to {@link FragmentDialogFlightAlertsConfirmationBinding#inflate(LayoutInflater, DataBindingComponent)} using the default {@link DataBindingComponent}.
   */
  @NonNull
  public static FragmentDialogFlightAlertsConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view with the specified {@code inflater} and sets the bindings.
   * <p>
   * This will <b>not</b> attach the inflated view to a parent. If you would like to attach the inflated view to a parent, use {@link FragmentDialogFlightAlertsConfirmationBinding#inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)} instead.
   * <p>
   * This calls through to {@link FragmentDialogFlightAlertsConfirmationBinding#inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)} using {@code null} for the parent {@code ViewGroup} and {@code false} to attach.
   */
  @NonNull
  public static FragmentDialogFlightAlertsConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToParent false means layout params from the XML root are not
    // applied until the caller adds the view.
    return inflate(inflater, null, false, bindingComponent);
  }

  /**
   * Inflates the view for the given {@code parent} with the specified {@code inflater} and sets the bindings.
   * <p>
   * This calls through to {@link FragmentDialogFlightAlertsConfirmationBinding#inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)} using the default {@link DataBindingComponent}.
   */
  @NonNull
  public static FragmentDialogFlightAlertsConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view for the given {@code parent} with the specified {@code inflater} and {@code bindingComponent} and sets the bindings.
   */
  @NonNull
  public static FragmentDialogFlightAlertsConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The concrete type comes from the layout resource, so the cast relies on this layout
    // producing this binding class.
    return DataBindingUtil.<FragmentDialogFlightAlertsConfirmationBinding>inflate(inflater, R.layout.fragment_dialog_flight_alerts_confirmation, parent, attachToParent, bindingComponent);
  }

  /**
   * Binds the provided {@code view} and sets the bindings.
   * <p>
   * This calls through to {@link FragmentDialogFlightAlertsConfirmationBinding#bind(View, DataBindingComponent)} using the default {@link DataBindingComponent}.
   */
  public static FragmentDialogFlightAlertsConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the provided {@code view} with the specified {@code bindingComponent} and sets the bindings.
   */
  public static FragmentDialogFlightAlertsConfirmationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of fragment_dialog_flight_alerts_confirmation, or the cast to this
    // type fails.
    return (FragmentDialogFlightAlertsConfirmationBinding)bind(bindingComponent, view, R.layout.fragment_dialog_flight_alerts_confirmation);
  }
}
