/*
 * Gives typed access to the travel_cue layout's views and to the TravelCueBannerViewModel it is
 * bound to. The exposed views are a status banner, lines one and three of text, a ViewFlipper for
 * line two with primary and secondary text views, and a secondary status text inside a
 * FrameLayout. The factories inflate R.layout.travel_cue, or bind an existing root view, and cast
 * the result to this type. setViewModel is left to a subclass, and getViewModel returns whatever
 * is held in mViewModel.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.home.viewmodel.TravelCueBannerViewModel;
import com.aa.android.widget.StatusBanner;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class TravelCueBinding extends ViewDataBinding {
  @NonNull
  public final StatusBanner flightStatus;

  @NonNull
  public final AATextView secondaryStatus;

  @NonNull
  public final FrameLayout secondaryStatusContainer;

  @NonNull
  public final ConstraintLayout travelCueLayout;

  @NonNull
  public final AATextView travelCueLineOne;

  @NonNull
  public final AATextView travelCueLineThree;

  /**
   * A ViewFlipper shows one child at a time. Line two's primary and secondary text views are also
   * exposed as separate fields.
   */
  @NonNull
  public final ViewFlipper travelCueLineTwoFlipper;

  @NonNull
  public final AutoMinimizeTextView travelCueLineTwoPrimary;

  @NonNull
  public final AutoMinimizeTextView travelCueLineTwoSecondary;

  @Bindable
  protected TravelCueBannerViewModel mViewModel;

  /**
   * Stores the views exactly as given. The view model is not passed here and starts out null.
   */
  protected TravelCueBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, StatusBanner flightStatus, AATextView secondaryStatus,
      FrameLayout secondaryStatusContainer, ConstraintLayout travelCueLayout,
      AATextView travelCueLineOne, AATextView travelCueLineThree,
      ViewFlipper travelCueLineTwoFlipper, AutoMinimizeTextView travelCueLineTwoPrimary,
      AutoMinimizeTextView travelCueLineTwoSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flightStatus = flightStatus;
    this.secondaryStatus = secondaryStatus;
    this.secondaryStatusContainer = secondaryStatusContainer;
    this.travelCueLayout = travelCueLayout;
    this.travelCueLineOne = travelCueLineOne;
    this.travelCueLineThree = travelCueLineThree;
    this.travelCueLineTwoFlipper = travelCueLineTwoFlipper;
    this.travelCueLineTwoPrimary = travelCueLineTwoPrimary;
    this.travelCueLineTwoSecondary = travelCueLineTwoSecondary;
  }

  /**
   * The concrete binding decides how the model is stored and which views are refreshed. The
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable TravelCueBannerViewModel viewModel);

  @Nullable
  public TravelCueBannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TravelCueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides layout parameters and, when attachToRoot is true, becomes the parent.
   */
  @NonNull
  public static TravelCueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if travel_cue is registered with a binding class that is not a
    // TravelCueBinding subclass.
    return (TravelCueBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.travel_cue, root, attachToRoot, component);
  }

  @NonNull
  public static TravelCueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TravelCueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root is left detached and gets no layout parameters from a
    // container.
    return (TravelCueBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.travel_cue, null, false, component);
  }

  public static TravelCueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be the root of a travel_cue inflation; any other view fails in the library
   * lookup or in the cast.
   */
  public static TravelCueBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (TravelCueBinding)bind(component, view, R.layout.travel_cue);
  }
}
