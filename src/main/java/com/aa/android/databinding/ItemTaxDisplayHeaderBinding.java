/*
 * Gives callers typed access to the amount and label text views of the header layout. It creates
 * the binding either by inflating R.layout.item_tax_display_header or by attaching to a view
 * already inflated from it. Every overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its twin, so all inflate paths end in
 * ViewDataBinding.inflateInternal and both bind paths end in ViewDataBinding.bind with the same
 * layout id.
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
 * Header row of the fare, taxes and fees list (R.layout.item_tax_display_header).
 */
public abstract class ItemTaxDisplayHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amount;

  @NonNull
  public final android.widget.TextView label;

  /**
   * Receives views that a subclass has already located, and passes _localFieldCount to
   * ViewDataBinding unchanged.
   */
  protected ItemTaxDisplayHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView amount,
      android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.label = label;
  }

  @NonNull
  public static ItemTaxDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ItemTaxDisplayHeaderBinding>inflateInternal(inflater, R.layout.item_tax_display_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaxDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTaxDisplayHeaderBinding>inflateInternal(inflater, R.layout.item_tax_display_header, null, false, component);
  }

  public static ItemTaxDisplayHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaxDisplayHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, and fails for a binding of another
    // type.
    return (ItemTaxDisplayHeaderBinding)bind(component, view, R.layout.item_tax_display_header);
  }
}
