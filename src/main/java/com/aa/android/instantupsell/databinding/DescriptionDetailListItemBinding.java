/*
 * Declares the typed holder for the description_detail_list_item layout, whose single referenced
 * view is the descriptionDetail text view; it defines no bindable variables. The static inflate
 * and bind overloads map to DataBindingUtil calls for that layout, with the shorter ones filling
 * in the default DataBindingComponent. DataBindingUtil returns the concrete subclass for the
 * layout.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;
import com.aa.android.widget.textview.AATextView;

public abstract class DescriptionDetailListItemBinding extends ViewDataBinding {
  @NonNull
  public final AATextView descriptionDetail;

  /**
   * The subclass supplies the text view found in the inflated tree; it is stored once and never
   * replaced.
   */
  protected DescriptionDetailListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView descriptionDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionDetail = descriptionDetail;
  }

  @NonNull
  public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With root given and attachToRoot true, the row is added to root. With attachToRoot false, root
   * only supplies layout params and attachment is left to the caller.
   */
  @NonNull
  public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (DescriptionDetailListItemBinding) DataBindingUtil.inflate(inflater, R.layout.description_detail_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container.
   */
  @NonNull
  public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (DescriptionDetailListItemBinding) DataBindingUtil.inflate(inflater, R.layout.description_detail_list_item, null, false, component);
  }

  public static DescriptionDetailListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from description_detail_list_item. The cast assumes that layout
   * maps to this binding type.
   */
  public static DescriptionDetailListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (DescriptionDetailListItemBinding)bind(component, view, R.layout.description_detail_list_item);
  }
}
