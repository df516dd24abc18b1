/*
 * Gives callers typed access to the amount and label text views of
 * R.layout.item_tax_display_total. The binding comes from inflating that layout or from attaching
 * to a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to their twins, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id.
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
 * Total row of the fare, taxes and fees list (R.layout.item_tax_display_total).
 */
public abstract class ItemTaxDisplayTotalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amount;

  @NonNull
  public final android.widget.TextView label;

  /**
   * Receives views that a subclass has already located, and passes _localFieldCount on to
   * ViewDataBinding.
   */
  protected ItemTaxDisplayTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView amount,
      android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.label = label;
  }

  @NonNull
  public static ItemTaxDisplayTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxDisplayTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaxDisplayTotalBinding>inflateInternal(inflater, R.layout.item_tax_display_total, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaxDisplayTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxDisplayTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false inflates a detached root that gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemTaxDisplayTotalBinding>inflateInternal(inflater, R.layout.item_tax_display_total, null, false, component);
  }

  public static ItemTaxDisplayTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaxDisplayTotalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, and fails for a binding of another type.
    return (ItemTaxDisplayTotalBinding)bind(component, view, R.layout.item_tax_display_total);
  }
}
