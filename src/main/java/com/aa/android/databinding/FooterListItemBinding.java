/*
 * Declares the footer list item binding: one text view handle plus a bindable Footer model slot.
 * Subclasses implement setFooterModel to store the model and schedule a rebind, while
 * getFooterModel returns whatever was stored last. The static inflate and bind overloads all go
 * through the data binding runtime with R.layout.footer_list_item. When no component is passed,
 * they use DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.model.Footer;

public abstract class FooterListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Null until setFooterModel is called. The subclass reads it during executeBindings, not at the
   * moment it is set.
   */
  @Bindable
  protected Footer mFooterModel;

  protected FooterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
  }

  public abstract void setFooterModel(@Nullable Footer footerModel);

  @Nullable
  public Footer getFooterModel() {
    // Returns null before any model has been set, or after null was set explicitly.
    return mFooterModel;
  }

  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller adds the returned root itself.
    return ViewDataBinding.<FooterListItemBinding>inflateInternal(inflater, R.layout.footer_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FooterListItemBinding>inflateInternal(inflater, R.layout.footer_list_item, root, attachToRoot, component);
  }

  public static FooterListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a footer_list_item layout for this cast to hold.
    return (FooterListItemBinding)bind(component, view, R.layout.footer_list_item);
  }
}
