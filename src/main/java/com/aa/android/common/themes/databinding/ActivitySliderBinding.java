/*
 * Declares the slider layout's view handles and its two bindable variables, along with static
 * factories that inflate activity_slider or attach to a view that is already inflated. Overloads
 * without a DataBindingComponent forward to their siblings, passing
 * DataBindingUtil.getDefaultComponent(). The concrete subclass provides the setters, and the
 * getters return the fields those setters write.
 */
package com.aa.android.common.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.common.themes.R;
import com.aa.android.slider.model.SliderModel;
import com.aa.android.slider.viewmodel.SliderViewModel;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivitySliderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardviewContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout restrictionsFrameLayout;

  @NonNull
  public final AATextView sliderTitle;

  /**
   * Holds the slider model whose title and visibility flags the subclass copies onto sliderTitle
   * and closeButton.
   */
  @Bindable
  protected SliderModel mSliderData;

  @Bindable
  protected SliderViewModel mViewModel;

  /**
   * Views arrive already resolved by the subclass from its bindings array; _localFieldCount tells
   * the base class how many observable slots to track.
   */
  protected ActivitySliderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardviewContainer, ImageView closeButton,
      FrameLayout restrictionsFrameLayout, AATextView sliderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewContainer = cardviewContainer;
    this.closeButton = closeButton;
    this.restrictionsFrameLayout = restrictionsFrameLayout;
    this.sliderTitle = sliderTitle;
  }

  public abstract void setSliderData(@Nullable SliderModel sliderData);

  @Nullable
  public SliderModel getSliderData() {
    return mSliderData;
  }

  public abstract void setViewModel(@Nullable SliderViewModel viewModel);

  @Nullable
  public SliderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated layout is
    // not added to it.
    return (ActivitySliderBinding)DataBindingUtil.<ActivitySliderBinding>inflate(inflater, R.layout.activity_slider, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is used, so the caller must attach binding.getRoot() itself.
    return (ActivitySliderBinding)DataBindingUtil.<ActivitySliderBinding>inflate(inflater, R.layout.activity_slider, null, false, bindingComponent);
  }

  public static ActivitySliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySliderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is expected to be the root of an inflated activity_slider layout; the result is
    // cast to this type.
    return (ActivitySliderBinding)bind(bindingComponent, view, R.layout.activity_slider);
  }
}
