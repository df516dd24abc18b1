/*
 * Inflates or binds R.layout.include_divider into an IncludeDividerBinding. Each overload without
 * a component passes DataBindingUtil's default component to its deprecated twin. That twin hands
 * the layout id to ViewDataBinding.inflateInternal or bind, and the id decides which concrete
 * binding is built.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.ui.american.R;

/**
 * Typed views of R.layout.include_divider (the views with ids); the layout has no variables.
 */
public abstract class IncludeDividerBinding extends ViewDataBinding {
  /**
   * Holds no views of its own; everything is passed to the base.
   */
  protected IncludeDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root. When false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create.
    return ViewDataBinding.<IncludeDividerBinding>inflateInternal(inflater, R.layout.include_divider, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view has no container layout params until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeDividerBinding>inflateInternal(inflater, R.layout.include_divider, null, false, component);
  }

  public static IncludeDividerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDividerBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeDividerBinding)bind(component, view, R.layout.include_divider);
  }
}
