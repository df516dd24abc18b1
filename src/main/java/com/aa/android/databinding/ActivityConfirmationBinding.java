/*
 * Wraps the activity_confirmation layout in a binding that exposes five views, namely two
 * LinearLayouts, a FrameLayout, a text view and a button. It also holds a bindable
 * ConfirmationViewModel, stored under the name BaggageViewModel. Static factories either inflate
 * the layout or attach to a view that is already inflated. Non-deprecated overloads fill in
 * DataBindingUtil's default component and forward to the overload that takes an explicit
 * component, which calls into ViewDataBinding. The model setter is abstract, so the subclass
 * decides how a new model marks the binding dirty and triggers a rebind.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel;

public abstract class ActivityConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FrameLayout confirmationContentFrameLayout;

  @NonNull
  public final AppCompatTextView confirmationTitle;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout title;

  /**
   * Written by setBaggageViewModel in the subclass and returned by getBaggageViewModel. It stays
   * null until a model is set.
   */
  @Bindable
  protected ConfirmationViewModel mBaggageViewModel;

  /**
   * Subclasses pass in the views they have already located. _localFieldCount tells ViewDataBinding
   * how many observed slots this binding tracks.
   */
  protected ActivityConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonLayout, FrameLayout confirmationContentFrameLayout,
      AppCompatTextView confirmationTitle, Button doneButton, LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.confirmationContentFrameLayout = confirmationContentFrameLayout;
    this.confirmationTitle = confirmationTitle;
    this.doneButton = doneButton;
    this.title = title;
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityConfirmationBinding>inflateInternal(inflater, R.layout.activity_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityConfirmationBinding>inflateInternal(inflater, R.layout.activity_confirmation, null, false, component);
  }

  public static ActivityConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an activity_confirmation layout, since the layout
    // id given to the base bind decides which binding type comes back.
    return (ActivityConfirmationBinding)bind(component, view, R.layout.activity_confirmation);
  }

  /**
   * Returns the last model passed to setBaggageViewModel, or null if none has been set.
   */
  @Nullable
  public ConfirmationViewModel getBaggageViewModel() {
    return mBaggageViewModel;
  }

  /**
   * The implementation stores the model, sets its dirty bit, notifies observers of the property
   * and requests a rebind.
   */
  public abstract void setBaggageViewModel(@Nullable ConfirmationViewModel baggageViewModel);
}
