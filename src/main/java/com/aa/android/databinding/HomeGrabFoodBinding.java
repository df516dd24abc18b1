/*
 * Gives typed access to the three views of the home_grab_food layout, which home_content includes
 * as a nested section. The static factories inflate R.layout.home_grab_food, or bind an existing
 * root view, through the data binding library and cast the result to this type. The constructor
 * only stores the views it is given.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AATextView;

public abstract class HomeGrabFoodBinding extends ViewDataBinding {
  @NonNull
  public final AATextView getFoodOnTheGo;

  /**
   * Root view of the layout; the concrete subclass reads it from slot 0 of its mapping.
   */
  @NonNull
  public final CardView grabBanner;

  @NonNull
  public final LinearLayout homeGrabFoodButton;

  /**
   * Stores the views exactly as passed. The subclass supplies them from its slot array and chooses
   * the local field count.
   */
  protected HomeGrabFoodBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView getFoodOnTheGo, CardView grabBanner,
      LinearLayout homeGrabFoodButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getFoodOnTheGo = getFoodOnTheGo;
    this.grabBanner = grabBanner;
    this.homeGrabFoodButton = homeGrabFoodButton;
  }

  @NonNull
  public static HomeGrabFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and when attachToRoot is true the new view is added to it.
   */
  @NonNull
  public static HomeGrabFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the binding registered for the layout is not a
    // HomeGrabFoodBinding.
    return (HomeGrabFoodBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_grab_food, root, attachToRoot, component);
  }

  @NonNull
  public static HomeGrabFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeGrabFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root is detached and gets no layout parameters from a
    // container.
    return (HomeGrabFoodBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_grab_food, null, false, component);
  }

  /**
   * Accepts only a view inflated from home_grab_food; any other view fails in the library lookup
   * or in the cast.
   */
  public static HomeGrabFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeGrabFoodBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (HomeGrabFoodBinding)bind(component, view, R.layout.home_grab_food);
  }
}
