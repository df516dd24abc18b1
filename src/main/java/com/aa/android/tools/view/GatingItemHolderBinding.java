/*
 * Binds one gating list entry layout, gating_entry, to a GatingItem. It exposes the entry's single
 * AASwitchCompat toggle and keeps the item in a bindable field that a subclass fills through
 * setItem. Each static inflate and bind overload uses that layout id. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.tools.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;
import com.aa.android.widget.textview.AASwitchCompat;

public abstract class GatingItemHolderBinding extends ViewDataBinding {
  @NonNull
  public final AASwitchCompat toggle;

  /**
   * The item last given to setItem. It is null until set, and getItem returns it unchanged.
   */
  @Bindable
  protected GatingItem mItem;

  /**
   * Stores the toggle once. _localFieldCount goes to ViewDataBinding.
   */
  protected GatingItemHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AASwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }

  public abstract void setItem(@Nullable GatingItem item);

  @Nullable
  public GatingItem getItem() {
    return mItem;
  }

  @NonNull
  public static GatingItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GatingItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GatingItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the entry
    // view, for example as a list item.
    return ViewDataBinding.<GatingItemHolderBinding>inflateInternal(inflater, R.layout.gating_entry, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GatingItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places getRoot() itself.
    return ViewDataBinding.<GatingItemHolderBinding>inflateInternal(inflater, R.layout.gating_entry, null, false, component);
  }

  public static GatingItemHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GatingItemHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from gating_entry. The base result is cast to this type.
    return (GatingItemHolderBinding)bind(component, view, R.layout.gating_entry);
  }
}
