/*
 * Gives typed entry points to the activity_get_off_kiosk layout: both inflate overloads and bind
 * use the default data-binding component and return the binding for the layout's root view. The
 * layout's views add no fields here, and ActivityGetOffKioskBindingImpl holds all the behaviour.
 */
package com.aa.android.checkinbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.R;

/**
 * Binding for activity_get_off_kiosk (written for part checkin).
 */
public abstract class ActivityGetOffKioskBinding extends ViewDataBinding {
  /**
   * Hands the root view and the number of observed fields straight to ViewDataBinding, which keeps
   * them for the rest of the binding's life.
   */
  protected ActivityGetOffKioskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGetOffKioskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; otherwise root only supplies layout
    // params and the view stays detached.
    return ViewDataBinding.<ActivityGetOffKioskBinding>inflateInternal(inflater, R.layout.activity_get_off_kiosk, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGetOffKioskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated detached, so it gets no layout params from a parent.
    return ViewDataBinding.<ActivityGetOffKioskBinding>inflateInternal(inflater, R.layout.activity_get_off_kiosk, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_get_off_kiosk layout, because the layout id
   * passed here is used to look up its binding.
   */
  public static ActivityGetOffKioskBinding bind(@NonNull View view) {
    return (ActivityGetOffKioskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_get_off_kiosk);
  }
}
