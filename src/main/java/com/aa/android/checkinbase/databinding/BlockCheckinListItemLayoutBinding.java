/*
 * Gives typed entry points to the block_checkin_list_item_layout layout: both inflate overloads
 * and bind use the default data-binding component and return the binding for the layout's root
 * view. The layout's views add no fields here, and BlockCheckinListItemLayoutBindingImpl holds all
 * the behaviour.
 */
package com.aa.android.checkinbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.R;

/**
 * Binding for block_checkin_list_item_layout (written for part checkin).
 */
public abstract class BlockCheckinListItemLayoutBinding extends ViewDataBinding {
  /**
   * Hands the root view and the number of observed fields straight to ViewDataBinding, which keeps
   * them for the binding's life.
   */
  protected BlockCheckinListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BlockCheckinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the row is added to root; otherwise root only supplies layout
    // params and the view stays detached.
    return ViewDataBinding.<BlockCheckinListItemLayoutBinding>inflateInternal(inflater, R.layout.block_checkin_list_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlockCheckinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated detached, so it gets no layout params from a parent.
    return ViewDataBinding.<BlockCheckinListItemLayoutBinding>inflateInternal(inflater, R.layout.block_checkin_list_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated block_checkin_list_item_layout, because this layout
   * id is used to look up its binding.
   */
  public static BlockCheckinListItemLayoutBinding bind(@NonNull View view) {
    return (BlockCheckinListItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.block_checkin_list_item_layout);
  }
}
