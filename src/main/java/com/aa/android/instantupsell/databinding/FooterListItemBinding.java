/*
 * Abstract binding for footer_list_item that exposes one text view and a Footer model property.
 * The model lives in mFooterModel. Subclasses fill it through setFooterModel and read it when
 * binding, and getFooterModel returns it unchanged, including null. The inflate and bind overloads
 * use DataBindingUtil's default component unless one is given, and each casts the result to this
 * type.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;
import com.aa.android.instantupsell.model.Footer;
import com.aa.android.widget.textview.AATextView;

public abstract class FooterListItemBinding extends ViewDataBinding {
  @NonNull
  public final AATextView footerText;

  @Bindable
  protected Footer mFooterModel;

  protected FooterListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
  }

  /**
   * Implementations store the model and schedule a rebind; a null model is allowed.
   */
  public abstract void setFooterModel(@Nullable Footer footerModel);

  @Nullable
  public Footer getFooterModel() {
    return mFooterModel;
  }

  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if footer_list_item resolves to a subclass of this type.
    return (FooterListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.footer_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false returns a detached view that no ViewGroup has attached.
    return (FooterListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.footer_list_item, null, false, component);
  }

  public static FooterListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FooterListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a footer_list_item hierarchy for the cast to hold.
    return (FooterListItemBinding)bind(component, view, R.layout.footer_list_item);
  }
}
