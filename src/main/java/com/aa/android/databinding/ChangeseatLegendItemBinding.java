package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Base binding for changeseat_legend_item. It holds four views: the title row, the image, the text
 * and the features text.
 */
public abstract class ChangeseatLegendItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView legendFeatures;

  @NonNull
  public final ImageView legendImage;

  @NonNull
  public final LinearLayout legendItemTitleRow;

  @NonNull
  public final AppCompatTextView legendText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected ChangeseatLegendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView legendFeatures, ImageView legendImage, LinearLayout legendItemTitleRow,
      AppCompatTextView legendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendFeatures = legendFeatures;
    this.legendImage = legendImage;
    this.legendItemTitleRow = legendItemTitleRow;
    this.legendText = legendText;
  }

  public static ChangeseatLegendItemBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil currently holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Uses the default component; the container and attach flag go unchanged to inflateInternal.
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
  public static ChangeseatLegendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view. The cast assumes that id maps to this
    // class.
    return (ChangeseatLegendItemBinding) bind(component, view, R.layout.changeseat_legend_item);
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
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to container.
    return (ChangeseatLegendItemBinding) inflateInternal(inflater, R.layout.changeseat_legend_item, container, attachToParent, component);
  }

  @NonNull
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ChangeseatLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null container the root is not attached, and its layout params are not resolved
    // against any parent.
    return (ChangeseatLegendItemBinding) inflateInternal(inflater, R.layout.changeseat_legend_item, null, false, component);
  }
}
