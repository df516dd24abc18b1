/*
 * Declares the single text-view field of the full_screen_list_item data-binding layout and the
 * factories that produce it. Overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated ones. Those have ViewDataBinding inflate or bind the
 * layout by id and return a concrete subclass cast to this type.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

public abstract class FullScreenListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView fullScreenItemText;

  /**
   * Only stores the text view it is given; locating that view in the layout is the job of whatever
   * subclass calls this constructor.
   */
  protected FullScreenListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView fullScreenItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenItemText = fullScreenItemText;
  }

  @NonNull
  public static FullScreenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FullScreenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the list item's root receives no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullScreenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FullScreenListItemBinding>inflateInternal(inflater, R.layout.full_screen_list_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FullScreenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot go straight to inflateInternal, which handles any attaching for this
    // item layout.
    return ViewDataBinding.<FullScreenListItemBinding>inflateInternal(inflater, R.layout.full_screen_list_item, root, attachToRoot, bindingComponent);
  }

  public static FullScreenListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullScreenListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds for a view inflated from full_screen_list_item, since the layout id passed
    // here selects the binding class.
    return (FullScreenListItemBinding)bind(bindingComponent, view, R.layout.full_screen_list_item);
  }
}
