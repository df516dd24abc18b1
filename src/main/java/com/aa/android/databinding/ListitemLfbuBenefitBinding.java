/*
 * Base type for binding the benefit list item layout to a Benefit. It exposes the icon view and
 * keeps the current Benefit in mBenefit, while a subclass implements setBenefit and decides how
 * the view reflects it. All static inflate and bind overloads pass this layout's id to
 * ViewDataBinding. The short forms supply DataBindingUtil's default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.model.Benefit;

public abstract class ListitemLfbuBenefitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  /**
   * Current Benefit, set only through the subclass's setBenefit; null until then.
   */
  @Bindable
  protected Benefit mBenefit;

  /**
   * _localFieldCount is the number of observables the subclass asks the base class to track.
   */
  protected ListitemLfbuBenefitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  /**
   * Implementations store the Benefit and schedule a rebind rather than updating the icon at once.
   */
  public abstract void setBenefit(@Nullable Benefit benefit);

  @Nullable
  public Benefit getBenefit() {
    return mBenefit;
  }

  @NonNull
  public static ListitemLfbuBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemLfbuBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListitemLfbuBenefitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemLfbuBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemLfbuBenefitBinding>inflateInternal(inflater, R.layout.listitem_lfbu_benefit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListitemLfbuBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root.
    return ViewDataBinding.<ListitemLfbuBenefitBinding>inflateInternal(inflater, R.layout.listitem_lfbu_benefit, null, false, component);
  }

  @Deprecated
  public static ListitemLfbuBenefitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ListitemLfbuBenefitBinding)bind(component, view, R.layout.listitem_lfbu_benefit);
  }
}
