/*
 * Declares the binding type for the attestation title row. It holds no view fields, only an
 * attestation content variable whose setter a subclass supplies and whose getter returns the
 * stored value. Its static inflate and bind methods all target the title layout, and the shorter
 * overloads add the default binding component.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class RecyclerAttestationItemTitleBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Read back by getAttestationContent; it stays null until the subclass setter stores a value.
   */
  @Bindable
  protected com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent mAttestationContent;

  /**
   * Passes only the component, the root and the field count, because this row has no view fields.
   */
  protected RecyclerAttestationItemTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides how the stored content reaches the layout.
   */
  public abstract void setAttestationContent(
      @androidx.annotation.Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent);

  @androidx.annotation.Nullable
  public com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent getAttestationContent(
      ) {
    return mAttestationContent;
  }

  @androidx.annotation.NonNull
  public static RecyclerAttestationItemTitleBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecyclerAttestationItemTitleBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerAttestationItemTitleBinding bind(
      @androidx.annotation.NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecyclerAttestationItemTitleBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // inflateInternal inflates the title layout under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<RecyclerAttestationItemTitleBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_title, root, attachToRoot, bindingComponent);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecyclerAttestationItemTitleBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Inflates with no parent view.
    return ViewDataBinding.<RecyclerAttestationItemTitleBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_title, null, false, bindingComponent);
  }

  @Deprecated
  public static RecyclerAttestationItemTitleBinding bind(
      @androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Returns the binding for a view inflated from the title layout, cast to this type.
    return (RecyclerAttestationItemTitleBinding)bind(bindingComponent, view, R.layout.recycler_attestation_item_title);
  }
}
