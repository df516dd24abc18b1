package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Base binding for changeseat_legend. Its three views are fixed at construction and never
 * reassigned.
 */
public abstract class ChangeseatLegendBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView contentFrame;

  @NonNull
  public final FrameLayout legendContainer;

  @NonNull
  public final ImageView x;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected ChangeseatLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView contentFrame, FrameLayout legendContainer, ImageView x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.legendContainer = legendContainer;
    this.x = x;
  }

  /**
   * Uses whatever default component DataBindingUtil currently holds.
   */
  public static ChangeseatLegendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Uses the default component; container and attachToParent go unchanged to inflateInternal.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing dependency to Data Binding Library
   * from Base Apk when reference this Data Binding class.
   *
   * @deprecated use {@link #bind(View)} for the default component.
   */
  @Deprecated
  public static ChangeseatLegendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view. The cast assumes that id maps to this
    // class.
    return (ChangeseatLegendBinding) bind(component, view, R.layout.changeseat_legend);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing dependency to Data Binding Library
   * from Base Apk when reference this Data Binding class.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for the default
   * component.
   */
  @Deprecated
  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to container.
    return (ChangeseatLegendBinding) inflateInternal(inflater, R.layout.changeseat_legend, container, attachToParent, component);
  }

  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing dependency to Data Binding Library
   * from Base Apk when reference this Data Binding class.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} for the default component.
   */
  @Deprecated
  @NonNull
  public static ChangeseatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null container the root is not attached, and its layout params are not resolved
    // against any parent.
    return (ChangeseatLegendBinding) inflateInternal(inflater, R.layout.changeseat_legend, null, false, component);
  }
}
