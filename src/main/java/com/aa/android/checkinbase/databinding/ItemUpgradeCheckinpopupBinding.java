/*
 * Declares the binding type for the item_upgrade_checkinpopup layout, which exposes one bindable
 * Items value. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.item_upgrade_checkinpopup. When no component is given, DataBindingUtil's
 * default component is filled in, and the concrete subclass supplies setItem and the view updates.
 */
package com.aa.android.checkinbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.R;
import com.aa.android.model.Items;

public abstract class ItemUpgradeCheckinpopupBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to a subclass's setItem; getItem simply returns it, so it reads
   * null until an item is set.
   */
  @Bindable
  protected Items mItem;

  protected ItemUpgradeCheckinpopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Items item);

  @Nullable
  public Items getItem() {
    return mItem;
  }

  @NonNull
  public static ItemUpgradeCheckinpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpgradeCheckinpopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpgradeCheckinpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpgradeCheckinpopupBinding>inflateInternal(inflater, R.layout.item_upgrade_checkinpopup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpgradeCheckinpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned detached, for the
    // caller to add to a container later.
    return ViewDataBinding.<ItemUpgradeCheckinpopupBinding>inflateInternal(inflater, R.layout.item_upgrade_checkinpopup, null, false, component);
  }

  public static ItemUpgradeCheckinpopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpgradeCheckinpopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUpgradeCheckinpopupBinding)bind(component, view, R.layout.item_upgrade_checkinpopup);
  }
}
