/*
 * Abstract view binding for the view_seatmap_dot_message layout that holds its one AATextView in a
 * final field. Every inflate overload ends in DataBindingUtil.inflate with that layout id and
 * casts the result, using the default binding component when none is given. The bind overloads
 * attach to a view that is already inflated, using the same layout id.
 * ViewSeatmapDotMessageBindingImpl supplies the view lookup and the dirty-flag handling.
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
import com.aa.android.widget.textview.AATextView;

public abstract class ViewSeatmapDotMessageBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the layout has no binding variables, so its content is reached
   * only through this field.
   */
  @NonNull
  public final AATextView seatmapHeaderDotMessageTextView;

  protected ViewSeatmapDotMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AATextView seatmapHeaderDotMessageTextView) {
    // The subclass passes 0 as the local field count because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.seatmapHeaderDotMessageTextView = seatmapHeaderDotMessageTextView;
  }

  @NonNull
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot false, the parent's layout params still apply, but
    // adding the view to the parent is left to the caller.
    return ((ViewSeatmapDotMessageBinding)DataBindingUtil.inflate(inflater, R.layout.view_seatmap_dot_message, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSeatmapDotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means the XML layout params of the root are not resolved until the view is
    // added to a parent.
    return ((ViewSeatmapDotMessageBinding)DataBindingUtil.inflate(inflater, R.layout.view_seatmap_dot_message, null, false, bindingComponent));
  }

  public static ViewSeatmapDotMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSeatmapDotMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the inherited bind(component, view, layoutId), which connects the binding to the
    // existing view tree for this layout id.
    return (ViewSeatmapDotMessageBinding)bind(component, view, R.layout.view_seatmap_dot_message);
  }
}
