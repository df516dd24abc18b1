/*
 * Gives callers typed access to the amount, label and secondaryLabel text views of
 * R.layout.item_tax_display_item. The binding comes either from inflating that layout or from
 * attaching to a view already inflated from it. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to their twins, so every inflate ends in
 * ViewDataBinding.inflateInternal and every bind in ViewDataBinding.bind with this one layout id.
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
 * One fare, tax or fee row (R.layout.item_tax_display_item): label, optional second label and amount.
 */
public abstract class ItemTaxDisplayItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amount;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.TextView secondaryLabel;

  /**
   * The three views arrive already located by the subclass, in the order amount, label,
   * secondaryLabel. Swapping arguments would assign a view to the wrong public field.
   */
  protected ItemTaxDisplayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView amount,
      android.widget.TextView label,
      android.widget.TextView secondaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.label = label;
    this.secondaryLabel = secondaryLabel;
  }

  @NonNull
  public static ItemTaxDisplayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxDisplayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaxDisplayItemBinding>inflateInternal(inflater, R.layout.item_tax_display_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaxDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxDisplayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemTaxDisplayItemBinding>inflateInternal(inflater, R.layout.item_tax_display_item, null, false, component);
  }

  public static ItemTaxDisplayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaxDisplayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, and fails for a binding of another
    // type.
    return (ItemTaxDisplayItemBinding)bind(component, view, R.layout.item_tax_display_item);
  }
}
