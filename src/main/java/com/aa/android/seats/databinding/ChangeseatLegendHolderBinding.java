/*
 * Typed handle for the changeseat_legend_holder layout: it has no view fields, only the static
 * factories. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.changeseat_legend_holder, and bind wraps an existing view of that layout. Both return
 * the library's concrete subclass.
 */
package com.aa.android.seats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.R;

public abstract class ChangeseatLegendHolderBinding extends ViewDataBinding {

  /**
   * Nothing is stored here; localFieldCount goes straight to the base class.
   */
  protected ChangeseatLegendHolderBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ChangeseatLegendHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Default-component overload of the four-argument form.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // With attachToParent true, the root is added to container before it is returned.
    return (ChangeseatLegendHolderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat_legend_holder, container, attachToParent, bindingComponent);
  }

  @NonNull
  public static ChangeseatLegendHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller must attach the returned root.
    return (ChangeseatLegendHolderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat_legend_holder, null, false, bindingComponent);
  }

  public static ChangeseatLegendHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChangeseatLegendHolderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated changeseat_legend_holder view.
    return (ChangeseatLegendHolderBinding)bind(bindingComponent, view, R.layout.changeseat_legend_holder);
  }
}
