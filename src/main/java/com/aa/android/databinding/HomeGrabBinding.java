/*
 * Holds the typed view references and bindable variables for the home_grab layout: a text view,
 * the banner card and the food button, plus a TravelCueInteractor and a TravelCueViewModelV2. The
 * concrete subclass sets these fields, observes the view model and pushes values into the views.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.home_grab. The shorter overloads supply DataBindingUtil's default component. The
 * getters only return the stored fields, which are null until a setter runs.
 */
package com.aa.android.databinding;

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

import com.aa.android.R;
import com.aa.android.home.v2.TravelCueInteractor;
import com.aa.android.home.v2.TravelCueViewModelV2;

public abstract class HomeGrabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView getFoodOnTheGo;

  @NonNull
  public final CardView grabBanner;

  @NonNull
  public final LinearLayout homeGrabFoodButton;

  /**
   * Written by the subclass's setTravelCueInteractor and read when the banner is clicked, so its
   * value at click time is what counts.
   */
  @Bindable
  protected TravelCueInteractor mTravelCueInteractor;

  /**
   * Source of the airport code shown in getFoodOnTheGo; the subclass reads it on each rebind.
   */
  @Bindable
  protected TravelCueViewModelV2 mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass tracks. The three views
   * arrive already cast from the subclass's mapped bindings array.
   */
  protected HomeGrabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView getFoodOnTheGo, CardView grabBanner, LinearLayout homeGrabFoodButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getFoodOnTheGo = getFoodOnTheGo;
    this.grabBanner = grabBanner;
    this.homeGrabFoodButton = homeGrabFoodButton;
  }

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
  public static HomeGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default binding component and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeGrabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only informs
    // inflation and the caller adds the view.
    return ViewDataBinding.<HomeGrabBinding>inflateInternal(inflater, R.layout.home_grab, root, attachToRoot, component);
  }

  @NonNull
  public static HomeGrabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<HomeGrabBinding>inflateInternal(inflater, R.layout.home_grab, null, false, component);
  }

  public static HomeGrabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeGrabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated home_grab layout for the lookup to return this
    // binding type.
    return (HomeGrabBinding)bind(component, view, R.layout.home_grab);
  }
}
