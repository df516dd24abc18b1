/*
 * Wraps the activity_booking layout in a binding that holds two view references, a ComposeView and
 * a ConstraintLayout. Static factories either inflate the layout or attach to a view that is
 * already inflated. Each non-deprecated factory supplies DataBindingUtil's default component and
 * forwards to the overload that takes an explicit component, and that overload does the inflate or
 * bind through ViewDataBinding. Both fields are final and set once in the constructor, so they can
 * be used as soon as a factory returns.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ActivityBookingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeDropdown;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  /**
   * Subclasses pass in the views they have already located in the layout. _localFieldCount is
   * handed to ViewDataBinding as the number of observed slots this binding tracks.
   */
  protected ActivityBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeDropdown, ConstraintLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeDropdown = composeDropdown;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityBookingBinding>inflateInternal(inflater, R.layout.activity_booking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityBookingBinding>inflateInternal(inflater, R.layout.activity_booking, null, false, component);
  }

  public static ActivityBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an activity_booking layout, since the layout id
    // given to the base bind decides which binding type comes back.
    return (ActivityBookingBinding)bind(component, view, R.layout.activity_booking);
  }
}
