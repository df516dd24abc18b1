/*
 * Typed handle for the changeseat_legend_item layout: it exposes two AATextViews, an ImageView and
 * a LinearLayout row as final fields. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.changeseat_legend_item, and bind wraps an existing view of that layout. The library
 * creates the concrete subclass, which passes the views in through the protected constructor. No
 * nested bindings are involved.
 */
package com.aa.android.seats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.R;
import com.aa.android.widget.textview.AATextView;

public abstract class ChangeseatLegendItemBinding extends ViewDataBinding {

  @NonNull
  public final AATextView legendFeatures;

  @NonNull
  public final ImageView legendImage;

  @NonNull
  public final LinearLayout legendItemTitleRow;

  @NonNull
  public final AATextView legendText;

  /**
   * Only stores the four views; localFieldCount goes to the base class unchanged.
   */
  protected ChangeseatLegendItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AATextView legendFeatures, ImageView legendImage,
      LinearLayout legendItemTitleRow, AATextView legendText) {
    super(bindingComponent, root, localFieldCount);
    this.legendFeatures = legendFeatures;
    this.legendImage = legendImage;
    this.legendItemTitleRow = legendItemTitleRow;
    this.legendText = legendText;
  }

  @NonNull
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library maps R.layout.changeseat_legend_item to this binding's
    // subclass. With attachToParent true, the root is added to container.
    return (ChangeseatLegendItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat_legend_item, container, attachToParent, bindingComponent);
  }

  @NonNull
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so no parent layout params are applied and the caller must attach the
    // returned root.
    return (ChangeseatLegendItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat_legend_item, null, false, bindingComponent);
  }

  public static ChangeseatLegendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChangeseatLegendItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing changeseat_legend_item view instead of inflating a new one.
    return (ChangeseatLegendItemBinding)bind(bindingComponent, view, R.layout.changeseat_legend_item);
  }
}
