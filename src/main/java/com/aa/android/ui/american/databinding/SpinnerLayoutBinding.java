/*
 * Gives callers typed access to the spinner layout's webviewSpinnerLayout view. The inflate and
 * bind overloads supply DataBindingUtil's default component when none is given. They pass
 * R.layout.spinner_layout to ViewDataBinding, which returns the concrete binding for this layout.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.ui.american.R;

/**
 * Typed views of R.layout.spinner_layout (the views with ids); the layout has no variables.
 */
public abstract class SpinnerLayoutBinding extends ViewDataBinding {
  /**
   * Taken from the layout's webview_spinner_layout view at construction and final afterwards.
   */
  @NonNull
  public final RelativeLayout webviewSpinnerLayout;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing here is observed.
   */
  protected SpinnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout webviewSpinnerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewSpinnerLayout = webviewSpinnerLayout;
  }

  @NonNull
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated spinner is added to that root.
    return ViewDataBinding.<SpinnerLayoutBinding>inflateInternal(inflater, R.layout.spinner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SpinnerLayoutBinding>inflateInternal(inflater, R.layout.spinner_layout, null, false, component);
  }

  public static SpinnerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated spinner_layout, because the lookup uses that layout id.
    return (SpinnerLayoutBinding)bind(component, view, R.layout.spinner_layout);
  }
}
