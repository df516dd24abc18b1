/*
 * Gives typed access to the product list, total and close button of the tax breakout layout and
 * creates bindings for R.layout.fragment_tax_breakout. The inflate and bind factories all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). The object returned fills the
 * three final fields through the protected constructor.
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
 * Holds the product list, the total and the close button of the tax breakout dialog (R.layout.fragment_tax_breakout).
 */
public abstract class FragmentTaxBreakoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button closeTaxBreakoutButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView purchaseList;

  @NonNull
  public final android.widget.TextView purchaseTotal;

  /**
   * Called by the concrete subclass, which passes 0 observed fields because this layout watches
   * nothing.
   */
  protected FragmentTaxBreakoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button closeTaxBreakoutButton,
      androidx.recyclerview.widget.RecyclerView purchaseList,
      android.widget.TextView purchaseTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTaxBreakoutButton = closeTaxBreakoutButton;
    this.purchaseList = purchaseList;
    this.purchaseTotal = purchaseTotal;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentTaxBreakoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaxBreakoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaxBreakoutBinding>inflateInternal(inflater, R.layout.fragment_tax_breakout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view and its layout
   * parameters are not resolved against a container.
   */
  @NonNull
  public static FragmentTaxBreakoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaxBreakoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaxBreakoutBinding>inflateInternal(inflater, R.layout.fragment_tax_breakout, null, false, component);
  }

  /**
   * The view has to be the root of an inflated fragment_tax_breakout layout.
   */
  public static FragmentTaxBreakoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaxBreakoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaxBreakoutBinding)bind(component, view, R.layout.fragment_tax_breakout);
  }
}
