/*
 * Typed handle for the changeseat_legend layout: it exposes a scroll view, a frame layout and an
 * image view as final fields. The static inflate overloads all end in DataBindingUtil.inflate with
 * R.layout.changeseat_legend, and bind wraps an existing view of that layout. The library's
 * concrete subclass supplies the views through the protected constructor. No nested binding is
 * stored at this level.
 */
package com.aa.android.seats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.R;

public abstract class ChangeseatLegendBinding extends ViewDataBinding {

  @NonNull
  public final ScrollView contentFrame;

  @NonNull
  public final FrameLayout legendContainer;

  @NonNull
  public final ImageView x;

  /**
   * Only stores the three views; localFieldCount goes to the base class unchanged.
   */
  protected ChangeseatLegendBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ScrollView contentFrame, FrameLayout legendContainer, ImageView x) {
    super(bindingComponent, root, localFieldCount);
    this.contentFrame = contentFrame;
    this.legendContainer = legendContainer;
    this.x = x;
  }

  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Default-component overload that delegates to the four-argument form.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // With attachToParent true, the root is added to container. The cast relies on
    // R.layout.changeseat_legend being mapped to this binding's subclass.
    return (ChangeseatLegendBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat_legend, container, attachToParent, bindingComponent);
  }

  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller must attach the returned root.
    return (ChangeseatLegendBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat_legend, null, false, bindingComponent);
  }

  public static ChangeseatLegendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChangeseatLegendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from changeseat_legend instead of inflating a new one.
    return (ChangeseatLegendBinding)bind(bindingComponent, view, R.layout.changeseat_legend);
  }
}
