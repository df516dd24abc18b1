/*
 * Creates bindings for R.layout.instantupsell_unavailable_warning, a layout with no views
 * referenced by id and no variables. The factories only inflate or bind the layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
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
 * The warning shown under a slice whose upgrade is not available (R.layout.instantupsell_unavailable_warning); nothing in it is bound.
 */
public abstract class InstantupsellUnavailableWarningBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because the layout exposes no views by id; the concrete subclass
   * passes 0 observed fields.
   */
  protected InstantupsellUnavailableWarningBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static InstantupsellUnavailableWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstantupsellUnavailableWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstantupsellUnavailableWarningBinding>inflateInternal(inflater, R.layout.instantupsell_unavailable_warning, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view to
   * its container.
   */
  @NonNull
  public static InstantupsellUnavailableWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstantupsellUnavailableWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InstantupsellUnavailableWarningBinding>inflateInternal(inflater, R.layout.instantupsell_unavailable_warning, null, false, component);
  }

  /**
   * The view has to be the root of an inflated instantupsell_unavailable_warning layout.
   */
  public static InstantupsellUnavailableWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type, so the view must carry this layout.
   */
  @Deprecated
  public static InstantupsellUnavailableWarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (InstantupsellUnavailableWarningBinding)bind(component, view, R.layout.instantupsell_unavailable_warning);
  }
}
