/*
 * Abstract binding for R.layout.divider with no exposed views or variables. It carries only the
 * inflate and bind overloads, which pass that layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Binding of the divider layout: a single line view with nothing bound.
 */
public abstract class DividerBinding extends ViewDataBinding {
  protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's choice of parent and attachment and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DividerBinding>inflateInternal(inflater, R.layout.divider, root, attachToRoot, component);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to take layout parameters from.
    return ViewDataBinding.<DividerBinding>inflateInternal(inflater, R.layout.divider, null, false, component);
  }

  public static DividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DividerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already built from R.layout.divider; the cast narrows the general result to
    // this class.
    return (DividerBinding)bind(component, view, R.layout.divider);
  }
}
