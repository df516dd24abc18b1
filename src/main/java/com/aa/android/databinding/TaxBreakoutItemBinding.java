/*
 * Declares the data binding type for the tax_breakout_item layout: eight final view fields that a
 * subclass constructor fills in, plus static entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and both bind overloads end in
 * ViewDataBinding.bind. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The class has no view model setter, so it exposes only
 * views.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class TaxBreakoutItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView productCount;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productSubtotal;

  @NonNull
  public final AppCompatTextView productTax;

  @NonNull
  public final RelativeLayout productTaxContainer;

  @NonNull
  public final View productTaxDivider;

  @NonNull
  public final AppCompatTextView staticTax;

  /**
   * Subclasses pass in views they have already found in the inflated tree. _localFieldCount sizes
   * the superclass's table of observed fields.
   */
  protected TaxBreakoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView productCount, AppCompatTextView productName,
      AppCompatTextView productPrice, AppCompatTextView productSubtotal,
      AppCompatTextView productTax, RelativeLayout productTaxContainer, View productTaxDivider,
      AppCompatTextView staticTax) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCount = productCount;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productSubtotal = productSubtotal;
    this.productTax = productTax;
    this.productTaxContainer = productTaxContainer;
    this.productTaxDivider = productTaxDivider;
    this.staticTax = staticTax;
  }

  @NonNull
  public static TaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching the
    // root to parent only when attachToParent is true.
    return ViewDataBinding.<TaxBreakoutItemBinding>inflateInternal(inflater, R.layout.tax_breakout_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root is created detached and without layout params from a parent.
    return ViewDataBinding.<TaxBreakoutItemBinding>inflateInternal(inflater, R.layout.tax_breakout_item, null, false, component);
  }

  public static TaxBreakoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaxBreakoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks up the binding for view using the layout id. The cast holds only if view
    // was inflated from tax_breakout_item.
    return (TaxBreakoutItemBinding)bind(component, view, R.layout.tax_breakout_item);
  }
}
