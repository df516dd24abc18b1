/*
 * Abstract data-binding type for the seat map dot message layout, exposing its single text view.
 * Every static inflate and bind overload funnels into ViewDataBinding.inflateInternal or the base
 * bind with this layout's resource id, substituting DataBindingUtil's default component when none
 * is given. ViewSeatmapDotMessageBindingImpl supplies the concrete construction and the binding
 * pass.
 */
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

public abstract class ViewSeatmapDotMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView seatmapHeaderDotMessageTextView;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ViewSeatmapDotMessageBindingImpl passes 0.
   */
  protected ViewSeatmapDotMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView seatmapHeaderDotMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seatmapHeaderDotMessageTextView = seatmapHeaderDotMessageTextView;
  }

  @NonNull
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so the result matches the four-argument overload with
    // attachToRoot false and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching to root is left to inflateInternal, which inflates this layout id and returns its
    // binding typed as this class.
    return ViewDataBinding.<ViewSeatmapDotMessageBinding>inflateInternal(inflater, R.layout.view_seatmap_dot_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSeatmapDotMessageBinding>inflateInternal(inflater, R.layout.view_seatmap_dot_message, null, false, component);
  }

  /**
   * Binds a view that already holds this layout, using the default component.
   */
  public static ViewSeatmapDotMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSeatmapDotMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout id and its result is cast to this type.
    return (ViewSeatmapDotMessageBinding)bind(component, view, R.layout.view_seatmap_dot_message);
  }
}
