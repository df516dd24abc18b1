/*
 * Abstract base of the binding for R.layout.bag_types_list_item. It exposes the heading TextView
 * and the RecyclerView as public final fields and has no data variables. Instances come only from
 * the static inflate and bind overloads. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding calls for this
 * layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the heading and the horizontal bag list of one bag type row (R.layout.bag_types_list_item).
 */
public abstract class BagTypesListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bagTypesHeading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bagTypesRecycler;

  protected BagTypesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bagTypesHeading,
      androidx.recyclerview.widget.RecyclerView bagTypesRecycler) {
    // The views are stored after the super call and never reassigned, so callers can keep
    // references to them for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bagTypesHeading = bagTypesHeading;
    this.bagTypesRecycler = bagTypesRecycler;
  }

  @NonNull
  public static BagTypesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BagTypesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated row. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<BagTypesListItemBinding>inflateInternal(inflater, R.layout.bag_types_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BagTypesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BagTypesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attach, the row gets no parent layout parameters.
    return ViewDataBinding.<BagTypesListItemBinding>inflateInternal(inflater, R.layout.bag_types_list_item, null, false, component);
  }

  public static BagTypesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BagTypesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.bag_types_list_item.
    return (BagTypesListItemBinding)bind(component, view, R.layout.bag_types_list_item);
  }
}
