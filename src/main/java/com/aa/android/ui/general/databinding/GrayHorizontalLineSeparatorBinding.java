/*
 * Exposes horizontalBar, the one view with an id in the gray horizontal line separator layout, and
 * gives static ways to inflate that layout or bind an existing view to it. The overloads without a
 * component argument pass the default binding component. All inflate paths end in inflateInternal
 * with the same layout id. No variables are declared, so the binding only carries the view
 * reference.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

public abstract class GrayHorizontalLineSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalBar;

  /**
   * The bar view arrives already cast from the subclass's mapped array.
   */
  protected GrayHorizontalLineSeparatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View horizontalBar) {
    super(_bindingComponent, _root, _localFieldCount);
      this.horizontalBar = horizontalBar;
    }

  @NonNull
  public static GrayHorizontalLineSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GrayHorizontalLineSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GrayHorizontalLineSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GrayHorizontalLineSeparatorBinding>inflateInternal(inflater, R.layout.gray_horizontal_line_separator, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GrayHorizontalLineSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attach arguments go straight to inflateInternal along with the separator layout
    // id.
    return ViewDataBinding.<GrayHorizontalLineSeparatorBinding>inflateInternal(inflater, R.layout.gray_horizontal_line_separator, root, attachToRoot, component);
  }

  public static GrayHorizontalLineSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GrayHorizontalLineSeparatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding for this layout id, and the cast narrows it.
    return (GrayHorizontalLineSeparatorBinding)bind(component, view, R.layout.gray_horizontal_line_separator);
  }
}
