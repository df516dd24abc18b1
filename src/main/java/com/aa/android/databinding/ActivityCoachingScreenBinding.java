/*
 * Wraps the activity_coaching_screen layout in a binding that exposes four views and a bindable
 * CoachingScreenViewModel. Static factories either inflate the layout or attach to a view that is
 * already inflated. Non-deprecated overloads fill in DataBindingUtil's default component and
 * forward to the overload that takes an explicit component. The model setter is abstract, so the
 * subclass decides how a new model marks the binding dirty. The getter returns whatever was stored
 * last, which can be null.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.CoachingScreenViewModel;

public abstract class ActivityCoachingScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView coachingImageView;

  @NonNull
  public final Button getBoardingPassButton;

  /**
   * Written by setViewModel in the subclass and read back by getViewModel. It stays null until a
   * model is set.
   */
  @Bindable
  protected CoachingScreenViewModel mViewModel;

  /**
   * Subclasses pass in the views they have already located. _localFieldCount tells ViewDataBinding
   * how many observed slots this binding tracks.
   */
  protected ActivityCoachingScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bodyText, Button closeButton, ImageView coachingImageView,
      Button getBoardingPassButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.closeButton = closeButton;
    this.coachingImageView = coachingImageView;
    this.getBoardingPassButton = getBoardingPassButton;
  }

  @NonNull
  public static ActivityCoachingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoachingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityCoachingScreenBinding>inflateInternal(inflater, R.layout.activity_coaching_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoachingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoachingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityCoachingScreenBinding>inflateInternal(inflater, R.layout.activity_coaching_screen, null, false, component);
  }

  public static ActivityCoachingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoachingScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an activity_coaching_screen layout, since the
    // layout id given to the base bind decides which binding type comes back.
    return (ActivityCoachingScreenBinding)bind(component, view, R.layout.activity_coaching_screen);
  }

  @Nullable
  public CoachingScreenViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the model, sets its dirty bit, notifies observers of the property
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable CoachingScreenViewModel viewModel);
}
