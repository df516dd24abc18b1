/*
 * Declares the binding type for the radio-button row layout. It holds one RadioButton and an
 * Options variable whose setter a subclass supplies. Its static inflate and bind methods all
 * target that one layout. The shorter overloads add the default binding component and forward to
 * the longer ones, which do the inflating or binding.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class RecyclerAttestationItemSectionRadioButtonItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass maps.
   */
  @androidx.annotation.NonNull
  public final android.widget.RadioButton optionItem;

  /**
   * Read back by getRadioButtonOptions; may be null.
   */
  @Bindable
  protected com.aa.data2.entity.readytotravelhub.response.attestation.Options mRadioButtonOptions;

  protected RecyclerAttestationItemSectionRadioButtonItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, android.widget.RadioButton optionItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionItem = optionItem;
  }

  /**
   * The subclass decides whether storing a value also schedules a rebind.
   */
  public abstract void setRadioButtonOptions(
      @androidx.annotation.Nullable com.aa.data2.entity.readytotravelhub.response.attestation.Options radioButtonOptions);

  @androidx.annotation.Nullable
  public com.aa.data2.entity.readytotravelhub.response.attestation.Options getRadioButtonOptions(
      ) {
    return mRadioButtonOptions;
  }

  @androidx.annotation.NonNull
  public static RecyclerAttestationItemSectionRadioButtonItemBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so the caller does not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecyclerAttestationItemSectionRadioButtonItemBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerAttestationItemSectionRadioButtonItemBinding bind(
      @androidx.annotation.NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecyclerAttestationItemSectionRadioButtonItemBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding typed as this class.
    return ViewDataBinding.<RecyclerAttestationItemSectionRadioButtonItemBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_section_radio_button_item, root, attachToRoot, bindingComponent);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecyclerAttestationItemSectionRadioButtonItemBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view gets no layout params from a parent.
    return ViewDataBinding.<RecyclerAttestationItemSectionRadioButtonItemBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_section_radio_button_item, null, false, bindingComponent);
  }

  @Deprecated
  public static RecyclerAttestationItemSectionRadioButtonItemBinding bind(
      @androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Binds an existing view inflated from this layout, found by the layout id, and casts the
    // result to this type.
    return (RecyclerAttestationItemSectionRadioButtonItemBinding)bind(bindingComponent, view, R.layout.recycler_attestation_item_section_radio_button_item);
  }
}
