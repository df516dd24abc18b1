package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Base binding for changeseat_legend_title. It exposes a single text view, fixed at construction.
 */
public abstract class ChangeseatLegendTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView legendTitleText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ChangeseatLegendTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView legendTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendTitleText = legendTitleText;
  }

  public static ChangeseatLegendTitleBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil currently holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatLegendTitleBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ChangeseatLegendTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view. The cast assumes that id maps to this
    // class.
    return (ChangeseatLegendTitleBinding) bind(component, view, R.layout.changeseat_legend_title);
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
  public static ChangeseatLegendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to container.
    return (ChangeseatLegendTitleBinding) inflateInternal(inflater, R.layout.changeseat_legend_title, container, attachToParent, component);
  }

  @NonNull
  public static ChangeseatLegendTitleBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ChangeseatLegendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null container the root is not attached, and its layout params are not resolved
    // against any parent.
    return (ChangeseatLegendTitleBinding) inflateInternal(inflater, R.layout.changeseat_legend_title, null, false, component);
  }
}
