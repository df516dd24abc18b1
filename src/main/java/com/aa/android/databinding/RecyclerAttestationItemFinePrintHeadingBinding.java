/*
 * Declares the binding for the fine print heading row, which exposes no view fields but holds one
 * bindable attestation content value whose setter a subclass must supply. Callers obtain an
 * instance by inflating R.layout.recycler_attestation_item_fine_print_heading, or by binding a
 * view already inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to their twins, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * One attestation row (R.layout.recycler_attestation_item_fine_print_heading): a text view root that shows the content's text.
 */
public abstract class RecyclerAttestationItemFinePrintHeadingBinding extends ViewDataBinding {
  @Bindable
  protected com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent mAttestationContent;

  protected RecyclerAttestationItemFinePrintHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each subclass decides how the value is stored and when the view is refreshed.
   */
  public abstract void setAttestationContent(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent);

  @Nullable
  public com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent getAttestationContent() {
    // Returns the stored content, which is null before any assignment or after null is set.
    return mAttestationContent;
  }

  @NonNull
  public static RecyclerAttestationItemFinePrintHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerAttestationItemFinePrintHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerAttestationItemFinePrintHeadingBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_fine_print_heading, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerAttestationItemFinePrintHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerAttestationItemFinePrintHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerAttestationItemFinePrintHeadingBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_fine_print_heading, null, false, component);
  }

  public static RecyclerAttestationItemFinePrintHeadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerAttestationItemFinePrintHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the binding found for the view is of another type.
    return (RecyclerAttestationItemFinePrintHeadingBinding)bind(component, view, R.layout.recycler_attestation_item_fine_print_heading);
  }
}
