/*
 * Declares the binding type for the layout_dynamic_fragment layout, which exposes no child views
 * and carries only its root. The inflate overloads end in ViewDataBinding.inflateInternal with
 * this layout's id. The bind overloads end in ViewDataBinding.bind with the same id. Overloads
 * without a component parameter use DataBindingUtil.getDefaultComponent(), and
 * LayoutDynamicFragmentBindingImpl supplies the concrete behaviour.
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

public abstract class LayoutDynamicFragmentBinding extends ViewDataBinding {
  /**
   * No view fields are passed, because the layout exposes only its root view.
   */
  protected LayoutDynamicFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that callers do not need a DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With a null root it stays
    // detached.
    return ViewDataBinding.<LayoutDynamicFragmentBinding>inflateInternal(inflater, R.layout.layout_dynamic_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached; the caller is responsible for placing the returned root in a view
    // hierarchy.
    return ViewDataBinding.<LayoutDynamicFragmentBinding>inflateInternal(inflater, R.layout.layout_dynamic_fragment, null, false, component);
  }

  public static LayoutDynamicFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_dynamic_fragment.
    return (LayoutDynamicFragmentBinding)bind(component, view, R.layout.layout_dynamic_fragment);
  }
}
