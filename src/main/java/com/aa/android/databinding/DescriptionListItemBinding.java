/*
 * Gives typed access to the two views of the description_list_item layout: a title text view and a
 * detail RecyclerView. The static inflate overloads create that layout through DataBindingUtil,
 * and the bind overloads attach to a view that is already inflated. Overloads without a component
 * pass DataBindingUtil's default component. Each result is cast to this abstract type, so the
 * layout must resolve to a subclass of it or the cast throws.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.widget.textview.AATextView;

public abstract class DescriptionListItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView descriptionDetailRecycler;

  @NonNull
  public final AATextView descriptionTitle;

  /**
   * Both fields are final and set only here, so subclasses must hand over views already found in
   * the inflated hierarchy.
   */
  protected DescriptionListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView descriptionDetailRecycler, AATextView descriptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionDetailRecycler = descriptionDetailRecycler;
    this.descriptionTitle = descriptionTitle;
  }

  @NonNull
  public static DescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (DescriptionListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.description_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DescriptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false returns a detached view, so root layout attributes that need
    // a parent are not resolved.
    return (DescriptionListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.description_list_item, null, false, component);
  }

  public static DescriptionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DescriptionListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if view is the root of a description_list_item hierarchy.
    return (DescriptionListItemBinding)bind(component, view, R.layout.description_list_item);
  }
}
