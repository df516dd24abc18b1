/*
 * Abstract data binding class for the activity_slider layout, with four final view references and
 * two bindable variables, a SliderViewModel and a SliderModel, exposed through getters. The
 * setters are abstract and left to the generated subclass. The inflate and bind overloads without
 * a component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass R.layout.activity_slider to the runtime.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;
import com.aa.android.ui.american.slider.model.SliderModel;
import com.aa.android.ui.american.slider.viewmodel.SliderViewModel;

public abstract class ActivitySliderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardviewContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout restrictionsFrameLayout;

  @NonNull
  public final AppCompatTextView sliderTitle;

  @Bindable
  protected SliderViewModel mViewModel;

  /**
   * Holds the slider data; setSliderData accepts null.
   */
  @Bindable
  protected SliderModel mSliderData;

  /**
   * Views are stored as passed; _localFieldCount tells the base class how many observables the
   * subclass may register.
   */
  protected ActivitySliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardviewContainer, ImageView closeButton, FrameLayout restrictionsFrameLayout,
      AppCompatTextView sliderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewContainer = cardviewContainer;
    this.closeButton = closeButton;
    this.restrictionsFrameLayout = restrictionsFrameLayout;
    this.sliderTitle = sliderTitle;
  }

  /**
   * Abstract, while the getter below only returns mViewModel, so the code that assigns the field
   * is in the subclass.
   */
  public abstract void setViewModel(@Nullable SliderViewModel viewModel);

  @Nullable
  public SliderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSliderData(@Nullable SliderModel sliderData);

  @Nullable
  public SliderModel getSliderData() {
    return mSliderData;
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the returned root is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_slider and returns the binding object the runtime created
    // for it.
    return ViewDataBinding.<ActivitySliderBinding>inflateInternal(inflater, R.layout.activity_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySliderBinding>inflateInternal(inflater, R.layout.activity_slider, null, false, component);
  }

  @Deprecated
  public static ActivitySliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping activity_slider to a subclass of this type.
    return (ActivitySliderBinding)bind(component, view, R.layout.activity_slider);
  }
}
