/*
 * Wraps the activity_card layout in a binding that holds two view references, a RelativeLayout and
 * a FrameLayout. Static factories either inflate the layout or attach to a view that is already
 * inflated. Each non-deprecated factory fills in DataBindingUtil's default component and forwards
 * to the overload that takes an explicit component, which does the real work through
 * ViewDataBinding. Both fields are final and set once in the constructor.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ActivityCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final FrameLayout cardFragmentContent;

  /**
   * Subclasses pass in the views they have already located. _localFieldCount tells ViewDataBinding
   * how many observed slots this binding tracks.
   */
  protected ActivityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardContainer, FrameLayout cardFragmentContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.cardFragmentContent = cardFragmentContent;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityCardBinding>inflateInternal(inflater, R.layout.activity_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityCardBinding>inflateInternal(inflater, R.layout.activity_card, null, false, component);
  }

  public static ActivityCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an activity_card layout, since the layout id
    // given to the base bind decides which binding type comes back.
    return (ActivityCardBinding)bind(component, view, R.layout.activity_card);
  }
}
