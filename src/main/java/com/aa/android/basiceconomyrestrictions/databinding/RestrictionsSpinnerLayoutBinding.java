/*
 * Binding for the restrictions_spinner_layout layout with no view fields and no variables. It only
 * provides inflate and bind entry points, and each one resolves the layout id through
 * DataBindingUtil's default component.
 */
package com.aa.android.basiceconomyrestrictions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.basiceconomyrestrictions.R;

/**
 * Binding for restrictions_spinner_layout (written for part checkin).
 */
public abstract class RestrictionsSpinnerLayoutBinding extends ViewDataBinding {
  /**
   * Takes no views, because nothing in this layout is exposed to callers.
   */
  protected RestrictionsSpinnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RestrictionsSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<RestrictionsSpinnerLayoutBinding>inflateInternal(inflater, R.layout.restrictions_spinner_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RestrictionsSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view.
    return ViewDataBinding.<RestrictionsSpinnerLayoutBinding>inflateInternal(inflater, R.layout.restrictions_spinner_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RestrictionsSpinnerLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from restrictions_spinner_layout instead of inflating
    // a new one.
    return (RestrictionsSpinnerLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.restrictions_spinner_layout);
  }
}
