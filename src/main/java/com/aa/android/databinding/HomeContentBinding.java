/*
 * Gives typed access to the views of the home_content layout, either by inflating that layout or
 * by binding a root view that is already inflated. Each static factory passes
 * R.layout.home_content to DataBindingUtil or to the base bind method and casts the result to this
 * type, so the layout must be registered with a subclass of this binding. The constructor receives
 * views that a subclass has already located, plus two nested bindings for the included aadvantage
 * and grab-food sections. It links those nested bindings to this one so that they refresh
 * together.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.aa.android.R;
import com.aa.android.home.view.NextReservationBannerView;
import com.aa.android.home.view.TravelCueBannerView;
import com.aa.android.notificationcenter.view.NotificationBellView;
import com.aa.android.widget.CalloutView;
import com.aa.android.widget.CitiAdBannerView;

public abstract class HomeContentBinding extends ViewDataBinding {
  @NonNull
  public final CitiAdBannerView citiAdBannerView;

  /**
   * Holds the binding of an included layout rather than a plain view. The constructor registers it
   * as contained, so its pending work is executed by this binding.
   */
  @NonNull
  public final HomeAadvantageBinding homeAadvantage;

  @NonNull
  public final HomeGrabFoodBinding homeGrabFood;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final LinearLayout homeLogoLayout;

  @NonNull
  public final LinearLayout homeMainContentLayout;

  @NonNull
  public final NextReservationBannerView homeNextReservationLayout;

  @NonNull
  public final CardView laterTripsCardview;

  @NonNull
  public final LinearLayout laterTripsLayout;

  @NonNull
  public final NotificationBellView notificationBellView;

  @NonNull
  public final TravelCueBannerView travelCue;

  @NonNull
  public final CalloutView travelCueCallout;

  @NonNull
  public final Space travelCueCalloutBottomSpacer;

  @NonNull
  public final CalloutView upcomingTripsCallout;

  @NonNull
  public final Space upcomingTripsCalloutBottomSpacer;

  protected HomeContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CitiAdBannerView citiAdBannerView, HomeAadvantageBinding homeAadvantage,
      HomeGrabFoodBinding homeGrabFood, ImageView homeLogo, LinearLayout homeLogoLayout,
      LinearLayout homeMainContentLayout, NextReservationBannerView homeNextReservationLayout,
      CardView laterTripsCardview, LinearLayout laterTripsLayout,
      NotificationBellView notificationBellView, TravelCueBannerView travelCue,
      CalloutView travelCueCallout, Space travelCueCalloutBottomSpacer,
      CalloutView upcomingTripsCallout, Space upcomingTripsCalloutBottomSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiAdBannerView = citiAdBannerView;
    this.homeAadvantage = homeAadvantage;
    // Marks the nested binding as contained by this one, so its rebinds go through this binding
    // instead of being scheduled separately. Without this, the included section could update out
    // of step with the rest of the screen.
    setContainedBinding(this.homeAadvantage);
    this.homeGrabFood = homeGrabFood;
    setContainedBinding(this.homeGrabFood);
    this.homeLogo = homeLogo;
    this.homeLogoLayout = homeLogoLayout;
    this.homeMainContentLayout = homeMainContentLayout;
    this.homeNextReservationLayout = homeNextReservationLayout;
    this.laterTripsCardview = laterTripsCardview;
    this.laterTripsLayout = laterTripsLayout;
    this.notificationBellView = notificationBellView;
    this.travelCue = travelCue;
    this.travelCueCallout = travelCueCallout;
    this.travelCueCalloutBottomSpacer = travelCueCalloutBottomSpacer;
    this.upcomingTripsCallout = upcomingTripsCallout;
    this.upcomingTripsCalloutBottomSpacer = upcomingTripsCalloutBottomSpacer;
  }

  /**
   * Uses the process-wide default DataBindingComponent. root supplies layout parameters and, when
   * attachToRoot is true, becomes the parent of the new view.
   */
  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds only if R.layout.home_content maps to a HomeContentBinding subclass; any
    // other binding class for that layout throws ClassCastException here.
    return (HomeContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_content, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the root view gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null root with attachToRoot false, so the caller is responsible for adding the
    // returned root view to a hierarchy.
    return (HomeContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from home_content. The view must be that layout's root;
   * otherwise the library lookup rejects it or the cast fails.
   */
  public static HomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (HomeContentBinding)bind(component, view, R.layout.home_content);
  }
}
