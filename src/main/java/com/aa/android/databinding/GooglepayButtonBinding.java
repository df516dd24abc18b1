/*
 * Data binding for R.layout.googlepay_button that exposes the layout's RelativeLayout as
 * googlePayLayout and declares no variables. The inflate and bind factories resolve the binding
 * through ViewDataBinding, using either the default component or one passed in. The class is
 * abstract, so the concrete instance comes from a subclass.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class GooglepayButtonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout googlePayLayout;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected GooglepayButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout googlePayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googlePayLayout = googlePayLayout;
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated unattached, and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is given, the views are added to root; otherwise root, if
    // present, only supplies layout parameters.
    return ViewDataBinding.<GooglepayButtonBinding>inflateInternal(inflater, R.layout.googlepay_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GooglepayButtonBinding>inflateInternal(inflater, R.layout.googlepay_button, null, false, component);
  }

  public static GooglepayButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GooglepayButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of googlepay_button, and the cast relies on bind returning the
    // binding registered for that layout id.
    return (GooglepayButtonBinding)bind(component, view, R.layout.googlepay_button);
  }
}
