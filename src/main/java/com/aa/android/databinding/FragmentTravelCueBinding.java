/*
 * Holds typed references to the views of R.layout.fragment_travel_cue, to the bindings of the
 * layouts nested inside it, and to two bindable variables: an interactor and a view model. Callers
 * get an instance from one of the inflate overloads or from bind on a root that is already
 * inflated. Both paths end in ViewDataBinding, which builds the concrete subclass and passes the
 * views it found to the protected constructor. After that the view fields never change. Only the
 * two variables are updated, through the abstract setters that a subclass implements.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.aa.android.R;
import com.aa.android.home.v2.TravelCueInteractor;
import com.aa.android.home.v2.TravelCueViewModelV2;
import com.aa.android.widget.CalloutView;
import com.aa.android.widget.StatusBanner;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * The class is abstract because the variable setters and the rebind logic belong to a subclass;
 * this class fixes only the field set and the factory methods.
 */
public abstract class FragmentTravelCueBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView cobrandAdComposeView;

  /**
   * This field is the binding of an included layout, not a view, and its views are reached through
   * its own fields; flightDetails, homeGrabFood, reservationButtons and reservationDetails work
   * the same way.
   */
  @NonNull
  public final ConnectionExperienceBinding connectionInfoDetails;

  @NonNull
  public final ComposeView ecmBannerParent;

  @NonNull
  public final FlightDetailsBinding flightDetails;

  @NonNull
  public final StatusBanner flightStatus;

  @NonNull
  public final HomeGrabBinding homeGrabFood;

  @NonNull
  public final CardView laterTripsContainer;

  @NonNull
  public final LinearLayout laterTripsLayout;

  @NonNull
  public final ReservationButtonsBinding reservationButtons;

  @NonNull
  public final ReservationDetailsBinding reservationDetails;

  @NonNull
  public final AppCompatTextView secondaryStatus;

  @NonNull
  public final FrameLayout secondaryStatusContainer;

  @NonNull
  public final LinearLayout travelCueContainer;

  @NonNull
  public final ConstraintLayout travelCueLayout;

  @NonNull
  public final AppCompatTextView travelCueLineOne;

  @NonNull
  public final AppCompatTextView travelCueLineThree;

  @NonNull
  public final ViewFlipper travelCueLineTwoFlipper;

  @NonNull
  public final AutoMinimizeTextView travelCueLineTwoPrimary;

  @NonNull
  public final AutoMinimizeTextView travelCueLineTwoSecondary;

  @NonNull
  public final AppCompatTextView upcomingLine1;

  @NonNull
  public final AppCompatTextView upcomingLine2;

  @NonNull
  public final CalloutView upcomingTripsCallout;

  @NonNull
  public final Space upcomingTripsCalloutTopSpacer;

  /**
   * Holds the last interactor stored by the subclass setter; it is null until one is set, and
   * getTravelCueInteractor returns it unchanged.
   */
  @Bindable
  protected TravelCueInteractor mTravelCueInteractor;

  /**
   * Holds the last view model stored by the subclass setter; it is null until one is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected TravelCueViewModelV2 mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass can track, and it goes
   * straight to ViewDataBinding; each view argument fills the field of the same name.
   */
  protected FragmentTravelCueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView cobrandAdComposeView, ConnectionExperienceBinding connectionInfoDetails,
      ComposeView ecmBannerParent, FlightDetailsBinding flightDetails, StatusBanner flightStatus,
      HomeGrabBinding homeGrabFood, CardView laterTripsContainer, LinearLayout laterTripsLayout,
      ReservationButtonsBinding reservationButtons, ReservationDetailsBinding reservationDetails,
      AppCompatTextView secondaryStatus, FrameLayout secondaryStatusContainer,
      LinearLayout travelCueContainer, ConstraintLayout travelCueLayout,
      AppCompatTextView travelCueLineOne, AppCompatTextView travelCueLineThree,
      ViewFlipper travelCueLineTwoFlipper, AutoMinimizeTextView travelCueLineTwoPrimary,
      AutoMinimizeTextView travelCueLineTwoSecondary, AppCompatTextView upcomingLine1,
      AppCompatTextView upcomingLine2, CalloutView upcomingTripsCallout,
      Space upcomingTripsCalloutTopSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cobrandAdComposeView = cobrandAdComposeView;
    this.connectionInfoDetails = connectionInfoDetails;
    this.ecmBannerParent = ecmBannerParent;
    this.flightDetails = flightDetails;
    this.flightStatus = flightStatus;
    this.homeGrabFood = homeGrabFood;
    this.laterTripsContainer = laterTripsContainer;
    this.laterTripsLayout = laterTripsLayout;
    this.reservationButtons = reservationButtons;
    this.reservationDetails = reservationDetails;
    this.secondaryStatus = secondaryStatus;
    this.secondaryStatusContainer = secondaryStatusContainer;
    this.travelCueContainer = travelCueContainer;
    this.travelCueLayout = travelCueLayout;
    this.travelCueLineOne = travelCueLineOne;
    this.travelCueLineThree = travelCueLineThree;
    this.travelCueLineTwoFlipper = travelCueLineTwoFlipper;
    this.travelCueLineTwoPrimary = travelCueLineTwoPrimary;
    this.travelCueLineTwoSecondary = travelCueLineTwoSecondary;
    this.upcomingLine1 = upcomingLine1;
    this.upcomingLine2 = upcomingLine2;
    this.upcomingTripsCallout = upcomingTripsCallout;
    this.upcomingTripsCalloutTopSpacer = upcomingTripsCalloutTopSpacer;
  }

  /**
   * The subclass implements this; getTravelCueInteractor sees the value only if that
   * implementation writes it to mTravelCueInteractor.
   */
  public abstract void setTravelCueInteractor(@Nullable TravelCueInteractor travelCueInteractor);

  @Nullable
  public TravelCueInteractor getTravelCueInteractor() {
    return mTravelCueInteractor;
  }

  public abstract void setViewModel(@Nullable TravelCueViewModelV2 viewModel);

  @Nullable
  public TravelCueViewModelV2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTravelCueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated unattached, and uses the default binding
    // component, so a component set through DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTravelCueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTravelCueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, when attachToRoot is true and root is given, the new views
    // are added to root; otherwise root, if present, only supplies layout parameters.
    return ViewDataBinding.<FragmentTravelCueBinding>inflateInternal(inflater, R.layout.fragment_travel_cue, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTravelCueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<FragmentTravelCueBinding>inflateInternal(inflater, R.layout.fragment_travel_cue, null, false, component);
  }

  public static FragmentTravelCueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTravelCueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_travel_cue, and the cast relies on bind returning the
    // binding registered for that layout id.
    return (FragmentTravelCueBinding)bind(component, view, R.layout.fragment_travel_cue);
  }
}
